/*
 * Three String fields (name, city and state) with plain getters and setters. Any of them can be
 * null, and none is checked or trimmed.
 */
package com.as.lyons.rest.svc.aoa;

/**
 * The financial institution that holds the account.
 */
public class InstitutionAddress {

	private String name;

	private String city;

	private String state;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}
}
