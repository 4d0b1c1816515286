/*
 * Extends TokenRequest so that the session token travels with the account check. The full
 * constructor sets the token through the inherited setter, while the no-argument constructor
 * leaves all three values null for later setters.
 */
package com.as.lyons.rest.svc.aoa;

import com.as.lyons.rest.svc.common.TokenRequest;

/**
 * An account check; returnDetails "1" asks for the description and the primary institution.
 */
public class AccountRequest extends TokenRequest {

	/**
	 * Held as text with no check on its value.
	 */
	private String returnDetails;

	private AccountStatusRequest accountStatusRequest;

	public AccountRequest() {
	}

	public AccountRequest(String token, String returnDetails, AccountStatusRequest accountStatusRequest) {
		setToken(token);
		this.returnDetails = returnDetails;
		this.accountStatusRequest = accountStatusRequest;
	}

	public String getReturnDetails() {
		return returnDetails;
	}

	public void setReturnDetails(String returnDetails) {
		this.returnDetails = returnDetails;
	}

	public AccountStatusRequest getAccountStatusRequest() {
		return accountStatusRequest;
	}

	public void setAccountStatusRequest(AccountStatusRequest accountStatusRequest) {
		this.accountStatusRequest = accountStatusRequest;
	}
}
