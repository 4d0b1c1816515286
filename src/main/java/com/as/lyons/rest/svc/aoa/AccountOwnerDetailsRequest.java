/*
 * A mutable holder of sixteen owner fields, each a String that its setter stores and its getter
 * returns unchanged. Nothing is checked, trimmed or defaulted, so a field left unset stays null,
 * and no rule links one field to another. An instance travels as the accountOwner of an
 * AccountStatusRequest.
 */
package com.as.lyons.rest.svc.aoa;

/**
 * The account owner compared with the owner on file.
 */
public class AccountOwnerDetailsRequest {

	private String firstName;

	private String lastName;

	private String middleName;

	/**
	 * namePfx and nameSfx are kept apart from the name fields and are not combined with them here.
	 */
	private String namePfx;

	private String nameSfx;

	/**
	 * Kept alongside the personal name fields, and both kinds can be set on the same object.
	 */
	private String businessName;

	private String address1;

	private String address2;

	private String city;

	private String state;

	private String zip;

	/**
	 * Stored as text rather than a number, so leading zeros and any separators stay exactly as
	 * given.
	 */
	private String ssn;

	private String dob;

	/**
	 * idType, idNo and idState each have their own setter, so a caller may set any subset of them.
	 */
	private String idType;

	private String idNo;

	private String idState;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getNamePfx() {
		return namePfx;
	}

	public void setNamePfx(String namePfx) {
		this.namePfx = namePfx;
	}

	public String getNameSfx() {
		return nameSfx;
	}

	public void setNameSfx(String nameSfx) {
		this.nameSfx = nameSfx;
	}

	public String getBusinessName() {
		return businessName;
	}

	public void setBusinessName(String businessName) {
		this.businessName = businessName;
	}

	public String getAddress1() {
		return address1;
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getIdState() {
		return idState;
	}

	public void setIdState(String idState) {
		this.idState = idState;
	}
}
