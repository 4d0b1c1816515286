package com.as.lyons.res.svc.aoa.client;

import com.as.lyons.rest.svc.aoa.AccountRequest;
import com.as.lyons.rest.svc.aoa.AccountStatusRequest;
import com.as.lyons.rest.svc.aoa.DetailedStatusCodeResultWithDates;
import com.as.lyons.rest.svc.aoa.InstitutionAddress;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

public class CheckAccountStatusServiceWithDatesCall extends AbstractAoaServiceCall{

	
	@Override
	public void printHelp(final LogonProperties loginProps, final String method) {
		final StringBuilder sb = new StringBuilder(500).append("Use:\n\t").append(loginProps.getAppStartCommand()); 
		sb.append(method).append(" <returnDetails: 0|1> <routing number> <account number> <amount e.g. 123.12> <customer present flag: 0|1> <deny non sufficent funds(nsf) flag: 0|1>  <country name e.g.'US'>");
		System.out.println(sb.toString());
		
	}

	/**
	 * The post is typed to DetailedStatusCodeResultWithDates so that the two date fields are read.
	 * On either caught exception res stays null and control falls through to reporting and logoff.
	 */
	@Override
	public void call(final RestTemplate rt,final LogonProperties loginProps,final String method, final String[] args) throws StopProcesingException {
		final AccountRequest req = prepareRequest(loginProps,method,args);
		final String token = login(rt,loginProps);
		DetailedStatusCodeResultWithDates res = null;
		
		try{
			req.setToken(token); 
			res = rt.postForObject("/".concat(method), req, DetailedStatusCodeResultWithDates.class);
		}catch(final HttpServerErrorException ex){
			handleRestException("\nError calling "+ method + " on the AOA service 1", ex,false);
		}catch(final Exception e){
			handleError("\nError calling "+ method + " on the AOA service 2", e.getMessage(),false);
		}
		reportResult(method, res);
		logoff(rt, token);
		
	}

	
	/**
	 * An empty InstitutionAddress stands in for a null primaryInstitution, so the message
	 * arguments need no null checks. Unlike the plain check, this message prints the dates in
	 * place of the status description.
	 */
	private void reportResult(final String method, final DetailedStatusCodeResultWithDates res) {
		if (res == null){
			message("The AOA {} call did not return a response - this is an error!",method);
		}else{
			InstitutionAddress fi = res.getPrimaryInstitution();
			if(fi == null){
				fi = new InstitutionAddress();
			}
			message("The AOA {} call returned status code: {}, lastupdated date: {}, addClosingDate{}; and FI: {} of {} {}",method, 
																					res.getStatusCode(),
																					res.getLastUpdate(),
																					res.getAddClosedDate(),
																					fi.getName(), 
																					fi.getCity(), 
																					fi.getState());
		}
	}

	
	private AccountRequest prepareRequest(final LogonProperties loginProps,final String method, final String[] args) throws StopProcesingException {
		// A non-null argument array of any length other than seven prints the usage text and
		// throws StopProcesingException. For example, eight values give 8 - 1 = 7, which is not 6.
		if(args != null && (args.length - 1)!= 6 ){
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		final AccountStatusRequest  accountStatusRequest = prepareAccountStatusRequest(args,loginProps);
		return new AccountRequest(null,args[0],accountStatusRequest);
	}

	
}
