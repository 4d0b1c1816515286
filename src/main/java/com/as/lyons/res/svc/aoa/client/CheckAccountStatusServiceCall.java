/*
 * Sends one account-status check to the AOA REST service, built from command-line arguments, and
 * prints the result. call validates the arguments and builds the request before it logs in, so a
 * bad argument list stops the run before any session is opened. It then attaches the token, posts
 * to the endpoint named by method, reports the DetailedStatusCodeResult and logs off.
 */
package com.as.lyons.res.svc.aoa.client;

import com.as.lyons.rest.svc.aoa.AccountRequest;
import com.as.lyons.rest.svc.aoa.AccountStatusRequest;
import com.as.lyons.rest.svc.aoa.DetailedStatusCodeResult;
import com.as.lyons.rest.svc.aoa.InstitutionAddress;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

public class CheckAccountStatusServiceCall extends AbstractAoaServiceCall{

	
	@Override
	public void printHelp(final LogonProperties loginProps, final String method) {
		final StringBuilder sb = new StringBuilder(500).append("Use:\n\t").append(loginProps.getAppStartCommand()); 
		sb.append(method).append(" <returnDetails: 0|1> <routing number> <account number> <amount e.g. 123.12> <customer present flag: 0|1> <deny non sufficent funds(nsf) flag: 0|1>  <country name e.g.'US'>");
		System.out.println(sb.toString());
	}

	/**
	 * "/".concat(method) turns the method name into the endpoint path, so "checkAccountStatus"
	 * posts to "/checkAccountStatus". Both catch blocks leave res null. If the handlers return,
	 * the missing response is still reported and logoff still runs.
	 */
	@Override
	public void call(final RestTemplate rt,final LogonProperties loginProps,final String method, final String[] args) throws StopProcesingException {
		final AccountRequest req = prepareRequest(loginProps,method,args);
		final String token = login(rt,loginProps);
		DetailedStatusCodeResult res = null;
		try{
			req.setToken(token); 
			res = rt.postForObject("/".concat(method), req, DetailedStatusCodeResult.class);
		}catch(final HttpServerErrorException ex){
			handleRestException("\nError calling "+ method + " on the AOA service 1", ex,false);
		}catch(final Exception e){
			handleError("\nError calling "+ method + " on the AOA service 2", e.getMessage(),false);
		}
		reportResult(method, res);
		logoff(rt, token);
		
	}

	
	/**
	 * A missing primaryInstitution is replaced by an empty InstitutionAddress, so its name, city
	 * and state getters can be called without a null check.
	 */
	private void reportResult(final String method,final DetailedStatusCodeResult res) {
		if (res == null){
			message("The AOA {} call did not return a response - this is an error!",method);
		}else{
			InstitutionAddress fi = res.getPrimaryInstitution();
			if(fi==null){
				fi = new InstitutionAddress();
			}
			message("The AOA {} call returned status code: {} with description {}; and FI: {} of {} {}",method, res.getStatusCode(),res.getStatusDescription(), 
																									fi.getName(), fi.getCity(), fi.getState());
		}
	}

	private AccountRequest prepareRequest(final LogonProperties loginProps,final String method, final String[] args) throws StopProcesingException {
		// Non-null args must hold exactly the seven values that printHelp lists. Seven values give
		// 7 - 1 = 6 and pass, while six give 5 and print help before stopping.
		if(args != null && (args.length - 1)!= 6 ){
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		final AccountStatusRequest  accountStatusRequest = prepareAccountStatusRequest(args,loginProps);
		return new AccountRequest(null,args[0],accountStatusRequest);
	}

	
}
