/*
 * Forwards a service call to a remote system. The text before the first dot of serviceNameID picks
 * a URL from ServiceConstants.applicationsMap, ServiceFactory builds a ServiceProxy for that URL,
 * and the call is passed on unchanged. Errors come back inside a CallResponse as a
 * ServiceException rather than being thrown.
 */
package com.gv.core.proxy.impl;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.CallResponse;
import com.gv.core.exception.ServiceException;
import com.gv.core.proxy.ServiceConstants;
import com.gv.core.proxy.ServiceFactory;
import com.gv.core.proxy.ServiceProxy;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 服务调用
 */
public class ServiceProxyESBImpl implements ServiceProxy {

	// 日志
	private static final Log logger = LogFactory.getLog(ServiceProxyESBImpl.class);

	/**
	 * 服务调用
	 * 
	 * @param serviceNameID
	 *            调用的服务ID，格式为“系统标识.服务名”
	 * @param methodName
	 *            调用的方法名
	 * @param dto
	 * @return CallResponse
	 */
	public CallResponse<?> doService(String serviceNameID, String methodName, Dto dto) {
		CallResponse<?> response = null;
		// Without a dot there is no system prefix to route on.
		if (serviceNameID.indexOf(".") == -1) {
			response = new CallResponse<Dto>();
			response.setException(new ServiceException("serviceNameID不正确，必须含有."));
			return response;
		}
		int index = serviceNameID.indexOf(".");
		// For "crm.orderService", index is 3 and appKey is "crm"; any later dots stay part of the
		// ID that is sent on.
		String appKey = serviceNameID.substring(0, index);
		if (ServiceConstants.applicationsMap.containsKey(appKey)) {
			try {
				String serviceUrl = ServiceConstants.applicationsMap.get(appKey);
				// 创建服务代理对象
				ServiceProxy serviceProxy = ServiceFactory.getService(ServiceProxy.class, serviceUrl);
				response = serviceProxy.doService(serviceNameID, methodName, dto);
				return response;
			} catch (Exception e) {
				// Failures while creating or calling the remote proxy are logged and reported
				// through the response's exception.
				logger.error(e);
				response = new CallResponse<Dto>();
				response.setException(new ServiceException(e.getMessage()));
				return response;
			}
		} else {
			response = new CallResponse<Dto>();
			response.setException(new ServiceException("总线还未添加“" + appKey + "”系统，请确保调用的ServiceID是否正确"));
			return response;
		}
	}
}
