package com.gv.core.exception;

/**
 * It is unchecked. Catching this type separates remote access failures from other runtime errors.
 */
public class RemoteAccessException extends RuntimeException {


	public RemoteAccessException(String msg) {
		super(msg);
	}

	/**
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public RemoteAccessException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
