/*
 * Shared helpers for the command handlers. Each subclass logs in for a session token, makes its
 * own request and logs off. Failures become a printed message and, when asked, a
 * StopProcesingException, which App catches silently because the reason is already printed. login
 * and logoff post to fixed relative paths, so the RestTemplate passed in must already carry the
 * service root URI.
 */
package com.as.lyons.res.svc.aoa.client;

import com.as.lyons.rest.svc.aoa.AccountStatusRequest;
import com.as.lyons.rest.svc.common.ErrorResult;
import com.as.lyons.rest.svc.common.LogonRequest;
import com.as.lyons.rest.svc.common.LogonResult;
import com.as.lyons.rest.svc.common.TokenRequest;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.helpers.MessageFormatter;
import org.springframework.util.Assert;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.RestTemplate;

public abstract class AbstractAoaServiceCall implements AoaServiceCall {

	protected void handleError(String msg, String errorMessage, boolean rethrow) throws StopProcesingException {
		// A null errorMessage picks the generic text: msg "X" with null gives "X - got a REST
		// exception", while "bad id" gives "X: bad id".
		String resMsg = MessageFormatter.arrayFormat("{}{}{}", new String[] { msg, (errorMessage == null ? " - " : ": "),
				(errorMessage == null ? "got a REST exception" : errorMessage) }).getMessage();
		System.out.println(resMsg);
		if (rethrow)
			throw new StopProcesingException();
	}

	protected void handleRestException(String msg, HttpServerErrorException ex, boolean rethrow)
			throws StopProcesingException {
		String res = null;
		// The server's error body is read as a JSON ErrorResult; if it is empty or not in that
		// shape, res stays null and handleError prints the generic text.
		try {
			String obj = ex.getResponseBodyAsString();
			ObjectMapper om = new ObjectMapper();
			ErrorResult err = om.readValue(obj, ErrorResult.class);
			res = err.getErrorMessage();
		} catch (Exception e) {
			// ignore - the generic error message is printed instead
		}
		handleError(msg, res, rethrow);
	}

	protected void message(String template, Object... args) {
		String msg = MessageFormatter.arrayFormat(template, args).getMessage();
		System.out.println(msg);
	}

	protected String login(RestTemplate rt, LogonProperties loginProps) throws StopProcesingException {
		LogonRequest req = new LogonRequest();
		req.setCompanyId(loginProps.getCompanyId());
		req.setUserName(loginProps.getUserName());
		req.setPassword(loginProps.getPassword());
		message("Logging in to AOA service with companyId={} and userName={}", loginProps.getCompanyId(),
				loginProps.getUserName());
		String token = null;
		try {
			LogonResult res = rt.postForObject("/logon", req, LogonResult.class);
			message("Executed the Logon request, the result is {}null", (res == null ? "" : "not "));
			// Spring's Assert throws IllegalArgumentException here, which the second catch turns
			// into a printed message and a StopProcesingException, so a returned token is never
			// null.
			Assert.notNull(res, "The response is null");
			token = res.getToken();
			Assert.notNull(token, "The returned token is null");
			message("The token is: {}", token);
		} catch (HttpServerErrorException ex) {
			handleRestException("\nError logging on to IAOAService 1", ex, true);
		} catch (Exception e) {
			handleError("\nError logging on to IAOAService 2", e.getMessage(), true);
		}
		return token;
	}

	protected void logoff(RestTemplate rt, String token) {
		// Logoff errors are printed but not rethrown, so a failed logoff does not hide the result
		// already reported; the outer catch only satisfies handleError's checked exception.
		try {
			TokenRequest req = new TokenRequest();
			req.setToken(token);
			message("Logging off session: {}", token);
			try {
				rt.postForObject("/logoff", req, Object.class);
			} catch (HttpServerErrorException ex) {
				handleRestException("\nError logging off IAOAService 1", ex, false);
			} catch (Exception e) {
				handleError("\nError logging off IAOAService 2", e.getMessage(), false);
			}
		} catch (StopProcesingException e) {
		}
	}

	/**
	 * Reads positions 1 to 6 of args and leaves args[0] to the caller, so args needs at least
	 * seven elements; the account owner comes from the properties, not the command line.
	 */
	protected AccountStatusRequest prepareAccountStatusRequest(String[] args, LogonProperties loginProps) {
		AccountStatusRequest accountStatusRequest = new AccountStatusRequest();
		accountStatusRequest.setRtn(args[1]);
		accountStatusRequest.setAccountNo(args[2]);
		accountStatusRequest.setAmount(args[3]);
		accountStatusRequest.setCustomerPresent(args[4]);
		accountStatusRequest.setDenyNsf(args[5]);
		accountStatusRequest.setCountry(args[6]);
		accountStatusRequest.setAccountOwner(loginProps.getOwner());
		return accountStatusRequest;
	}

}
