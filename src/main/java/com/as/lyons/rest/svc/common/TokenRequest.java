package com.as.lyons.rest.svc.common;

/**
 * A request that carries the session token returned by logon.
 */
public class TokenRequest {

	/**
	 * In JSON this comes ahead of the subclass fields; AppTest expects
	 * {"token":...,"statusCode":103}.
	 */
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
