package com.gv.core.exception;

/**
 * It is unchecked, so cache failures propagate without declaration, and a given cause is kept.
 */
public class CacheException extends RuntimeException {

	public CacheException(String msg) {
		super(msg);
	}

	/**
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public CacheException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
