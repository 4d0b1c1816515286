package com.as.lyons.res.svc.aoa.client;

import com.as.lyons.rest.svc.aoa.AccountOwnerDetailsRequest;

import java.util.Map;

/**
 * Defines the logon properties needed by the AOA web rest service client program.
 */
public interface LogonProperties {

	int getCompanyId();
	
	String getUserName();
	
	String getPassword();
	
	String getAppStartCommand(); 
	
	/**
	 * Maps command line method names to the call that handles them; help uses it to find usage
	 * text.
	 */
	Map<String,AoaServiceCall> getSvcMethods(); 
	
	/**
	 * Owner details sent with ownership status requests.
	 */
	AccountOwnerDetailsRequest getOwner();
	
}
