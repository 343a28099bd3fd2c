/*
 * Carries the outcome of a remote call back to the caller as a BaseDto result and a
 * RemoteAccessException, either of which may be left null.
 */
package com.gv.core.datastructure.call;

import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.RemoteAccessException;

import java.io.Serializable;

/**
 * <P>
 * 表示远程调用中传输返回对象
 * </P>
 */
public class RemoteCallResponse implements Serializable {
	/**
	 * Java compares this id when reading a stream back, so it should change only when the
	 * serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	private BaseDto data;
	private RemoteAccessException exception;

	public BaseDto getData() {
		return data;
	}

	public void setData(BaseDto data) {
		this.data = data;
	}

	public RemoteAccessException getException() {
		return exception;
	}

	public void setException(RemoteAccessException exception) {
		this.exception = exception;
	}

}
