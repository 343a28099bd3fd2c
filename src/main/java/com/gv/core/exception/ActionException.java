package com.gv.core.exception;

import org.springframework.core.NestedRuntimeException;

/**
 * It is unchecked through Spring's NestedRuntimeException, so callers need no throws clause.
 */
public class ActionException extends NestedRuntimeException {

	public ActionException(String msg) {
		super(msg);
	}

	/**
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public ActionException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
