package com.as.lyons.rest.svc.aoa;

/**
 * A status code; the description and the primary institution come only when details were asked
 * for.
 */
public class DetailedStatusCodeResult extends StatusDescriptionResult {

	/**
	 * Reads as 0 when the answer has no statusCode.
	 */
	private int statusCode;

	/**
	 * Stays null when the answer has no primaryInstitution.
	 */
	private InstitutionAddress primaryInstitution;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public InstitutionAddress getPrimaryInstitution() {
		return primaryInstitution;
	}

	public void setPrimaryInstitution(InstitutionAddress primaryInstitution) {
		this.primaryInstitution = primaryInstitution;
	}
}
