/*
 * Checks the argument count, builds the request, logs in, posts to the path named by the method,
 * prints the result and logs off. Request errors are printed without being rethrown, so a null
 * result is still reported and logoff still runs; a failed login throws StopProcesingException and
 * skips both.
 */
package com.as.lyons.res.svc.aoa.client;

import com.as.lyons.rest.svc.aoa.AccountRequest;
import com.as.lyons.rest.svc.aoa.AccountStatusRequest;
import com.as.lyons.rest.svc.aoa.DetailedStatusCodeResult;
import com.as.lyons.rest.svc.aoa.InstitutionAddress;

import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

/**
 * This class wraps AOA's CheckAccountOwnershipAndStatus call
 */

public class CheckAccountOwnershipAndStatusCall extends AbstractAoaServiceCall {

	@Override
	public void printHelp(LogonProperties loginProps, String method) {
		StringBuilder sb = new StringBuilder(500).append("Use:\n\t").append(loginProps.getAppStartCommand());
		sb.append(method).append(
				" <returnDetails: 0|1> <routing number> <account number> <amount e.g. 123.12> <customer present flag: 0|1> <deny non sufficent funds(nsf) flag: 0|1>  <country name e.g.'US'>");
		sb.append("\n\t")
				.append("Enter account owner mandatory fields details in application properties folder");
		System.out.println(sb.toString());
	}

	@Override
	public void call(RestTemplate rt, LogonProperties loginProps, String method, String[] args)
			throws StopProcesingException {
		// The request is built before login so that a wrong argument count stops processing
		// without opening a session.
		AccountRequest req = prepareRequest(loginProps, method, args);
		String token = login(rt, loginProps);
		DetailedStatusCodeResult res = null;
		try {
			req.setToken(token);
			// method is the map key App used to pick this handler, so the post goes to
			// /CheckAccountOwnershipAndStatus.
			res = rt.postForObject("/".concat(method), req, DetailedStatusCodeResult.class);
		} catch (HttpServerErrorException ex) {
			handleRestException("\nError calling " + method + " on the AOA service 1", ex, false);
		} catch (Exception e) {
			handleError("\nError calling " + method + " on the AOA service 2", e.getMessage(), false);
		}
		reportResult(method, res);
		logoff(rt, token);
	}

	private void reportResult(String method, DetailedStatusCodeResult res) {
		if (res == null)
			message("The AOA {} call did not return a response - this is an error!", method);
		else {
			InstitutionAddress fi = res.getPrimaryInstitution();
			// A missing primary institution is replaced by an empty one so the message can still
			// be formatted.
			if (fi == null)
				fi = new InstitutionAddress();
			message("The AOA {} call returned status code: {} with description {}; and FI: {} of {} {}", method,
					res.getStatusCode(), res.getStatusDescription(), fi.getName(), fi.getCity(), fi.getState());
		}
	}

	private AccountRequest prepareRequest(LogonProperties loginProps, String method, String[] args)
			throws StopProcesingException {
		// A non-null array must hold seven arguments: args[0] plus the six read by
		// prepareAccountStatusRequest.
		if (args != null && args.length - 1 != 6) { // one for returnDetails
			printHelp(loginProps, method);
			throw new StopProcesingException();
		}
		AccountStatusRequest accountStatusRequest = prepareAccountStatusRequest(args, loginProps);
		// args[0] goes into the second constructor argument; unlike the ownership-only handlers,
		// setReturnDetails is not called.
		return new AccountRequest(null, args[0], accountStatusRequest);
	}

}
