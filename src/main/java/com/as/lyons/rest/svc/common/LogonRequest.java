/*
 * Holds logon credentials: an int companyId, which reads 0 when unset, and userName and password
 * as Strings stored exactly as set, with no checks.
 */
package com.as.lyons.rest.svc.common;

/**
 * Opens a session for a company user.
 */
public class LogonRequest {

	private int companyId;

	private String userName;

	private String password;

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
