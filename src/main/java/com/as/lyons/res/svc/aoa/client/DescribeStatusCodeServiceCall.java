/*
 * Asks the AOA REST service for the text description of one integer status code and prints it.
 * call parses the code from the first argument before logging in, so input that is missing or not
 * numeric stops the run with the usage text. It then sends the token-bearing request to "/" plus
 * the method name, prints the returned description and logs off.
 */
package com.as.lyons.res.svc.aoa.client;

import com.as.lyons.rest.svc.aoa.DescribeStatusCodeRequest;
import com.as.lyons.rest.svc.aoa.StatusDescriptionResult;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

public class DescribeStatusCodeServiceCall extends AbstractAoaServiceCall {

	@Override
	public void printHelp(final LogonProperties loginProps,final String method) {
		final StringBuilder sb = new StringBuilder(500).append("Use:\n\t").append(loginProps.getAppStartCommand()); 
		sb.append(method).append(" <an integer status code>");

		System.out.println(sb.toString());
	}

	/**
	 * A caught exception leaves res null, so reportResult prints the no-response message and
	 * logoff still runs, provided the handlers return.
	 */
	@Override
	public void call(final RestTemplate rt,final LogonProperties loginProps,final String method, final String[] args) throws StopProcesingException {
		final DescribeStatusCodeRequest req = prepareRequest(loginProps,method,args);
		// first logon
		final String token = login(rt,loginProps);
		StatusDescriptionResult res = null;
		try{
			req.setToken(token);
			res = rt.postForObject("/".concat(method), req, StatusDescriptionResult.class);
		}catch(final HttpServerErrorException ex){
			handleRestException("\nError calling "+ method + " on the AOA service 1", ex,false);
		}catch(final Exception e){
			handleError("\nError calling "+ method + " on the AOA service 2", e.getMessage(),false);
		}
		reportResult(method, res);
		// logoff
		logoff(rt, token);
	}

	
	/**
	 * Only the description field of the result is printed.
	 */
	private void reportResult(final String method, final StatusDescriptionResult res) {
		if (res == null){
			message("The AOA {} call did not return a response - this is an error!",method);
		}else{
			message("The Aoa {} returned the following status description: {}", method, res.getStatusDescription());
		}
	}

	
	private DescribeStatusCodeRequest prepareRequest( final LogonProperties loginProps,final String method, final String[] args) throws StopProcesingException {
		// A null or empty argument array cannot supply a code, so the usage text is printed and
		// StopProcesingException stops processing.
		if(args == null || args.length == 0){
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		int statusCode = 0;
		// Only args[0] is read, and extra arguments are ignored. Any value that Integer.parseInt
		// rejects, such as "abc" or "12.5", prints help and stops instead of sending the request.
		try{
			statusCode = Integer.parseInt(args[0]);
		}catch(final Exception e){
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		
		return new DescribeStatusCodeRequest(null,statusCode);
	}

	
}
