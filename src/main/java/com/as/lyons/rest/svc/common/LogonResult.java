package com.as.lyons.rest.svc.common;

/**
 * The answer to a logon: the session token for the following calls.
 */
public class LogonResult {

	/**
	 * AppTest expects this token in the call and again in the logoff.
	 */
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
