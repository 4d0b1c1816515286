/*
 * Pairs the session token from TokenRequest with one status code. The code is a primitive int, so
 * a request whose code was never set carries 0, not null.
 */
package com.as.lyons.rest.svc.aoa;

import com.as.lyons.rest.svc.common.TokenRequest;

/**
 * Asks for the description of one status code.
 */
public class DescribeStatusCodeRequest extends TokenRequest {

	private int statusCode;

	public DescribeStatusCodeRequest() {
	}

	public DescribeStatusCodeRequest(String token, int statusCode) {
		setToken(token);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}
}
