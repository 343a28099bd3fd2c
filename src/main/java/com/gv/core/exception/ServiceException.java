package com.gv.core.exception;

/**
 * 服务调用异常
 */
public class ServiceException extends RuntimeException {

	public ServiceException(String msg) {
		super(msg);
	}

	/**
	 * @param msg the detail message
	 * @param cause the root cause
	 */
	public ServiceException(String msg, Throwable cause) {
		super(msg, cause);
	}

}
