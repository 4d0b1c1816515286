/*
 * A mutable holder for one account check: six String fields and a nested
 * AccountOwnerDetailsRequest, each stored through plain getters and setters with no validation.
 */
package com.as.lyons.rest.svc.aoa;

/**
 * The account to check, the amount asked for and its owner.
 */
public class AccountStatusRequest {

	private String rtn;

	private String accountNo;

	/**
	 * Stored as text, not as a number, so nothing is parsed or rounded here; "100.00" keeps its
	 * two decimals.
	 */
	private String amount;

	private String customerPresent;

	private String denyNsf;

	private String country;

	/**
	 * Held by reference and null unless set, so changing the owner object after setting it changes
	 * this request too.
	 */
	private AccountOwnerDetailsRequest accountOwner;

	public String getRtn() {
		return rtn;
	}

	public void setRtn(String rtn) {
		this.rtn = rtn;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCustomerPresent() {
		return customerPresent;
	}

	public void setCustomerPresent(String customerPresent) {
		this.customerPresent = customerPresent;
	}

	public String getDenyNsf() {
		return denyNsf;
	}

	public void setDenyNsf(String denyNsf) {
		this.denyNsf = denyNsf;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public AccountOwnerDetailsRequest getAccountOwner() {
		return accountOwner;
	}

	public void setAccountOwner(AccountOwnerDetailsRequest accountOwner) {
		this.accountOwner = accountOwner;
	}
}
