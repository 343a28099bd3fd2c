package com.gv.core.proxy;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.CallResponse;

/**
 * 总线状态接口
 */
public interface ServiceProxy {

	/**
	 * 服务调用
	 * 
	 * @param serviceNameID
	 * @param methodName
	 * @param dto
	 * @return CallResponse
	 */
	public CallResponse doService(String serviceNameID, String methodName, Dto dto);

}
