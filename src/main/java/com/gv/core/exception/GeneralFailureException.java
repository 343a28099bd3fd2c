package com.gv.core.exception;

/**
 * 系统一般性错误
 */
public class GeneralFailureException extends RuntimeException {

	public GeneralFailureException(String msg) {
		super(msg);
	}

	/**
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public GeneralFailureException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
