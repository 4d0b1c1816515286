/*
 * Runs the combined account-status and ownership check against the AOA REST service and prints
 * every match field that comes back. It takes the same seven command-line values as the plain
 * status check. call builds the request, logs in, sets the token, posts to the endpoint named by
 * method, prints the DetailedOverallAccountStatusAndOwnershipResults and logs off. As in the other
 * checks, the request is built before login.
 */
package com.as.lyons.res.svc.aoa.client;

import com.as.lyons.rest.svc.aoa.AccountRequest;
import com.as.lyons.rest.svc.aoa.AccountStatusRequest;
import com.as.lyons.rest.svc.aoa.DetailedOverallAccountStatusAndOwnershipResults;
import com.as.lyons.rest.svc.aoa.InstitutionAddress;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

public class CheckOverallAccountStatusWithOwnersipInfoCall extends AbstractAoaServiceCall{

	
	/**
	 * Prints the usual seven-value usage line. It adds a note that the account owner's mandatory
	 * fields come from the application properties, not from the command line.
	 */
	@Override
	public void printHelp(final LogonProperties loginProps, final String method) {
		final StringBuilder sb = new StringBuilder(500).append("Use:\n\t").append(loginProps.getAppStartCommand()); 
		sb.append(method).append(" <returnDetails: 0|1> <routing number> <account number> <amount e.g. 123.12> <customer present flag: 0|1> <deny non sufficent funds(nsf) flag: 0|1>  <country name e.g.'US'>");
		sb.append("\n\t").append("Enter account owner mandatory fields details in application properties folder");
		System.out.println(sb.toString());
		
	}

	/**
	 * When either catch block runs, res remains null. reportResult then prints the no-response
	 * message, and logoff still releases the token as long as the handler returned.
	 */
	@Override
	public void call(final RestTemplate rt,final LogonProperties loginProps,final String method, final String[] args) throws StopProcesingException {
		final AccountRequest req = prepareRequest(loginProps,method,args);
		final String token = login(rt,loginProps);
		DetailedOverallAccountStatusAndOwnershipResults res = null;
		
		try{
			req.setToken(token); 
			res = rt.postForObject("/".concat(method), req, DetailedOverallAccountStatusAndOwnershipResults.class);
		}catch(final HttpServerErrorException ex){
			handleRestException("\nError calling "+ method + " on the AOA service 1", ex,false);
		}catch(final Exception e){
			handleError("\nError calling "+ method + " on the AOA service 2", e.getMessage(),false);
		}
		reportResult(method, res);
		logoff(rt, token);
		
	}

	
	/**
	 * A null primaryInstitution becomes an empty InstitutionAddress so that the three institution
	 * getters stay safe to call.
	 */
	private void reportResult(final String method, final DetailedOverallAccountStatusAndOwnershipResults res) {
		if (res == null){
			message("The AOA {} call did not return a response - this is an error!",method);
		}else{
			InstitutionAddress fi = res.getPrimaryInstitution();
			if(fi == null){
				fi = new InstitutionAddress();
			}
			// The seventeen placeholders are filled in argument order, from method through
			// getAddClosedDate. Adding or removing a field means changing a placeholder and an
			// argument at the same position, or every later value shifts by one.
			message("The AOA {} call returned status code: {}, OwnershipStatusCode: {}, OverallStatusCode: {} and FI: {} of {} {} with matching info business or full name match{} firstname mathc {} lastname match {} State Match city match {} zip code match {}ssn match {} dob match {} id match {} last account update date {} and last account closed date {}",
					method, 
					res.getStatusCode(),
					res.getOwnershipStatusCode(),
					res.getOverallStatusCode(),
					fi.getName(), 
					fi.getCity(), 
					fi.getState(),
					res.getBusinessOrFullNameMatch(),
					res.getFirstNameMatch(),
					res.getLastNameMatch(),
					res.getStateMatch(),
					res.getZipMatch(),
					res.getSsnMatch(),
					res.getDobMatch(),
					res.getIdMatch(),
					res.getLastUpdate(),
					res.getAddClosedDate());
		}
	}

	
	/**
	 * Exactly seven values are required whenever args is non-null, the same rule as in the other
	 * account-status calls.
	 */
	private AccountRequest prepareRequest(final LogonProperties loginProps,final String method, final String[] args) throws StopProcesingException {
		if(args != null && (args.length - 1)!= 6 ){
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		final AccountStatusRequest  accountStatusRequest = prepareAccountStatusRequest(args,loginProps);
		return new AccountRequest(null,args[0],accountStatusRequest);
	}

	
}
