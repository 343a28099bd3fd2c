/*
 * Holds one remote call request as plain settable fields, namely a bean key, a method name and a
 * Dto payload, so it can be serialized and sent.
 */
package com.gv.core.datastructure.call;

import com.gv.core.datastructure.Dto;

import java.io.Serializable;

/**
 * <P>表示远程传输的请求对象</P>
 */
public class RemoteCallRequest implements Serializable {
	
	private String beanKey;
	private String methodName;
	/**
	 * Serializing this request also serializes the Dto, so the Dto's runtime class and its stored
	 * values must themselves be Serializable.
	 */
	private Dto dto;

	public String getBeanKey() {
		return beanKey;
	}

	public String getMethodName() {
		return methodName;
	}

	public Dto getDto() {
		return dto;
	}

	public void setBeanKey(String beanKey) {
		this.beanKey = beanKey;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setDto(Dto dto) {
		this.dto = dto;
	}

}
