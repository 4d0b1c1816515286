package com.as.lyons.rest.svc.aoa;

/**
 * A status code with the account's last update and closing dates.
 */
public class DetailedStatusCodeResultWithDates extends DetailedStatusCodeResult {

	/**
	 * Dates are kept as text in whatever form the service sends; nothing here parses them.
	 */
	private String lastUpdate;

	private String addClosedDate;

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}

	public String getAddClosedDate() {
		return addClosedDate;
	}

	public void setAddClosedDate(String addClosedDate) {
		this.addClosedDate = addClosedDate;
	}
}
