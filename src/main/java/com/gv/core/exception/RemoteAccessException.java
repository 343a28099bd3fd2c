package com.gv.core.exception;

import java.io.Serializable;

/**
 * 总线调用异常
 */
public class RemoteAccessException extends RuntimeException implements Serializable {

	/** The unique id when serializing and deserializing. */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructs a RemoteAccessException with the specified detail message.
	 * 
	 * @param msg
	 *            The error message.
	 */
	public RemoteAccessException(final String msg) {
		super(msg);
	}

	/**
	 * Constructs a RemoteAccessException with the specified detail message and nested exception.
	 * 
	 * @param msg
	 *            The error message.
	 * @param ex
	 *            The nested exception.
	 */
	public RemoteAccessException(final String msg, final Throwable ex) {
		super(msg, ex);
	}

}
