/*
 * Packs the bean id, method name and Dto into a CallRequest for FacadeHandle. Failures come back
 * inside the returned CallResponse rather than as exceptions.
 */
package com.gv.core.proxy.impl;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.CallRequest;
import com.gv.core.datastructure.call.CallResponse;
import com.gv.core.proxy.ServiceProxy;

/**
 * 本地服务调用，通过FacadeHandle调用本系统Spring容器中的服务
 */
public class ServiceProxyLocalImpl implements ServiceProxy {

	public CallResponse<?> doService(String serviceNameID, String methodName, Dto dto) {
		CallRequest call = new CallRequest();
		call.setBeanKey(serviceNameID);
		call.setMethodName(methodName);
		call.setDto(dto);
		return FacadeHandle.doService(call);
	}

}
