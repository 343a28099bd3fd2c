package com.gv.core.exception;

/**
 * 应用异常
 */
public class ApplicationException extends RuntimeException {

	public ApplicationException(String msg) {
		super(msg);
	}

	/**
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public ApplicationException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
