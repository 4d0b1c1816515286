/*
 * Prints usage for another AOA command looked up by name in the command map from LogonProperties,
 * or a general hint when the name is unknown. call takes the command name from the first argument.
 */
package com.as.lyons.res.svc.aoa.client;

import java.util.Map;

import org.springframework.web.client.RestTemplate;

public class HelpAoaServiceCall implements AoaServiceCall {

	@Override
	public void printHelp(final LogonProperties loginProps,final String method) {
		AoaServiceCall svcMethod = null;
		if (loginProps!=null){
			final Map<String, AoaServiceCall> svcMethods = loginProps.getSvcMethods();
			if(svcMethods != null && method !=null){
				svcMethod = svcMethods.get(method);
			}
		}
		
		// Refusing to delegate to itself keeps "help help" from calling this printHelp over and
		// over without end.
		if(svcMethod == null || svcMethod == this){
			System.out.println("Please run the program without any arguments to see general help!");	
		}else{
			svcMethod.printHelp(loginProps, method);	
		}
	}
	
	@Override
	public void call(final RestTemplate rt, final LogonProperties loginProps, final String method, final String[] args) throws StopProcesingException {
		// With no arguments svcMethod stays empty and is looked up like any other name.
		String svcMethod ="";
		if(args != null && args.length>0){
			svcMethod =args[0];
		}
		printHelp(loginProps, svcMethod);
		
	}
}
