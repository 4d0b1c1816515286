/*
 * Checked exception that the service calls throw, after printing help, to stop processing.
 */
package com.as.lyons.res.svc.aoa.client;

public class StopProcesingException extends Exception{

	private static final long serialVersionUID = 1L;

	public StopProcesingException(){
		
	}
	
	public StopProcesingException(final String message){
		super(message);
	}
}
