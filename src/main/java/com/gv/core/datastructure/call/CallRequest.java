/*
 * Carries one call to the server: a bean key, a method name and a Dto argument. Each is held in a
 * plain field with a getter and setter, and the object is serializable.
 */
package com.gv.core.datastructure.call;

import com.gv.core.datastructure.Dto;

import java.io.Serializable;

/**
 * 提交到服务器的对象，封装beanKey，methodName，以及传递参数dto
 */
public class CallRequest implements Serializable {
	private String beanKey;
	private String methodName;
	private Dto dto;

	public String getBeanKey() {
		return beanKey;
	}

	public void setBeanKey(String beanKey) {
		this.beanKey = beanKey;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Dto getDto() {
		return dto;
	}

	public void setDto(Dto dto) {
		this.dto = dto;
	}
}
