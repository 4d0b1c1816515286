/*
 * Extends the dated status result with two more int codes and eight match flags, all as plain
 * getter and setter pairs. Fields that were never set keep their Java defaults: 0 for the codes
 * and null for the flags.
 */
package com.as.lyons.rest.svc.aoa;

/**
 * Account status, ownership and overall codes, with the match result of each compared owner field (null when not compared).
 */
public class DetailedOverallAccountStatusAndOwnershipResults extends DetailedStatusCodeResultWithDates {

	/**
	 * A primitive, so the value 0 cannot be told apart from a code that was never set; this class
	 * adds no rule tying it to the inherited statusCode.
	 */
	private int ownershipStatusCode;

	private int overallStatusCode;

	/**
	 * A boxed Boolean, so a flag can be true, false or absent; a primitive boolean would turn an
	 * absent flag into false, which looks the same as a mismatch.
	 */
	private Boolean businessOrFullNameMatch;

	private Boolean firstNameMatch;

	private Boolean lastNameMatch;

	private Boolean stateMatch;

	private Boolean zipMatch;

	private Boolean ssnMatch;

	private Boolean dobMatch;

	private Boolean idMatch;

	public int getOwnershipStatusCode() {
		return ownershipStatusCode;
	}

	public void setOwnershipStatusCode(int ownershipStatusCode) {
		this.ownershipStatusCode = ownershipStatusCode;
	}

	public int getOverallStatusCode() {
		return overallStatusCode;
	}

	public void setOverallStatusCode(int overallStatusCode) {
		this.overallStatusCode = overallStatusCode;
	}

	/**
	 * Returns null when the flag was never set. Assigning that to a boolean throws a
	 * NullPointerException on unboxing, so callers must check for null first; the same holds for
	 * every flag getter below.
	 */
	public Boolean getBusinessOrFullNameMatch() {
		return businessOrFullNameMatch;
	}

	public void setBusinessOrFullNameMatch(Boolean businessOrFullNameMatch) {
		this.businessOrFullNameMatch = businessOrFullNameMatch;
	}

	public Boolean getFirstNameMatch() {
		return firstNameMatch;
	}

	public void setFirstNameMatch(Boolean firstNameMatch) {
		this.firstNameMatch = firstNameMatch;
	}

	public Boolean getLastNameMatch() {
		return lastNameMatch;
	}

	public void setLastNameMatch(Boolean lastNameMatch) {
		this.lastNameMatch = lastNameMatch;
	}

	public Boolean getStateMatch() {
		return stateMatch;
	}

	public void setStateMatch(Boolean stateMatch) {
		this.stateMatch = stateMatch;
	}

	public Boolean getZipMatch() {
		return zipMatch;
	}

	public void setZipMatch(Boolean zipMatch) {
		this.zipMatch = zipMatch;
	}

	public Boolean getSsnMatch() {
		return ssnMatch;
	}

	public void setSsnMatch(Boolean ssnMatch) {
		this.ssnMatch = ssnMatch;
	}

	public Boolean getDobMatch() {
		return dobMatch;
	}

	public void setDobMatch(Boolean dobMatch) {
		this.dobMatch = dobMatch;
	}

	public Boolean getIdMatch() {
		return idMatch;
	}

	public void setIdMatch(Boolean idMatch) {
		this.idMatch = idMatch;
	}
}
