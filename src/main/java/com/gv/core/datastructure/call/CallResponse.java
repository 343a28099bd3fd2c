/*
 * Result of a service call. FacadeHandle sets data when the call succeeds and exception when it
 * fails, and BaseServiceImpl.checkError rethrows a non-null exception before data is read.
 */
package com.gv.core.datastructure.call;

import java.io.Serializable;

/**
 * 服务调用的返回对象，封装返回数据data以及调用中发生的异常exception
 */
public class CallResponse<T> implements Serializable {
	private static final long serialVersionUID = 1L;

	private T data;
	private Throwable exception;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public Throwable getException() {
		return exception;
	}

	public void setException(Throwable exception) {
		this.exception = exception;
	}
}
