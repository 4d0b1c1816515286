package com.as.lyons.rest.svc.aoa;

/**
 * The text description of a status code.
 */
public class StatusDescriptionResult {

	/**
	 * Base of every result type, so each answer can carry a description.
	 */
	private String statusDescription;

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}
}
