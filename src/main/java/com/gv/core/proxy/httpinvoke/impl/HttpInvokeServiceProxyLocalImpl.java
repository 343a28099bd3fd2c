/*
 * Runs the call in this process: packs the service ID as the bean key, with the method name and
 * DTO, into a RemoteCallRequest. It returns whatever FacadeHandleRemote.doService produces,
 * without parsing or checking the ID.
 */
package com.gv.core.proxy.httpinvoke.impl;

import com.gv.core.datastructure.call.RemoteCallRequest;
import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.proxy.httpinvoke.HttpInvokeServiceProxy;
import com.gv.core.proxy.impl.FacadeHandleRemote;

/**
 * 功能说明：
 * 该本地接口是由界面调用 HttpInvokeServiceProxy，然后HttpInvokeServiceProxy调用该类进行调用服务的借口
 * 该接口实现了真是调用
 */
public class HttpInvokeServiceProxyLocalImpl implements HttpInvokeServiceProxy {

	/**
	 * 提供给外界系统调用的方法，返回RemoteCallResponse
	 */
	public RemoteCallResponse doService(String serviceNameID, String methodName, BaseDto dto) {
		RemoteCallRequest call = new RemoteCallRequest();
		call.setBeanKey(serviceNameID);
		call.setMethodName(methodName);
		call.setDto(dto);
		return FacadeHandleRemote.doService(call);
	}

}
