package com.gv.core.proxy.httpinvoke;

import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;

/**
 * 通过HttpInvoke方法远程调用，该接口有它子类实现
 */
public interface HttpInvokeServiceProxy {

	/**
	 * 提供给外界系统调用的方法，返回RemoteCallResponse
	 * @param String serviceNameID
	 * @param String methodName
	 * @param BaseDto dto
	 */
	RemoteCallResponse doService(String serviceNameID, String methodName, BaseDto dto);
	
}
