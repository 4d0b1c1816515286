package com.as.lyons.rest.svc.common;

/**
 * The body of the service's error answers.
 */
public class ErrorResult {

	/**
	 * AppTest expects this after the failed step's message, as in "IAOAService 1: Logon refused".
	 */
	private String errorMessage;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
