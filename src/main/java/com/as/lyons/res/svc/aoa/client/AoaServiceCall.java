/*
 * Contract for one command: printHelp prints its usage, call runs it over REST.
 */
package com.as.lyons.res.svc.aoa.client;

import org.springframework.web.client.RestTemplate;

public interface AoaServiceCall {
	
	void printHelp(LogonProperties loginProps, String method);
	
	void call(RestTemplate rt, LogonProperties loginProps, String method, String[] args) throws StopProcesingException;
	
}
