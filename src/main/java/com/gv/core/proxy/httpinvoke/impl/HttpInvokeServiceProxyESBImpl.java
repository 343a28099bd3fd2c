/*
 * Routes a service call by the part of serviceNameID before the first dot. The prefix esb runs the
 * bean in this process through FacadeHandleRemote. Any other prefix looks up that application's
 * HTTP-invoke URL in ServiceConstants.applicationsMap and forwards the call to an
 * HttpInvokeServiceProxy that ServiceFactory builds for that URL. Errors go back inside the
 * RemoteCallResponse and are not thrown.
 */
package com.gv.core.proxy.httpinvoke.impl;

import com.gv.core.datastructure.call.RemoteCallRequest;
import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.RemoteAccessException;
import com.gv.core.proxy.ServiceConstants;
import com.gv.core.proxy.ServiceFactory;
import com.gv.core.proxy.httpinvoke.HttpInvokeServiceProxy;
import com.gv.core.proxy.impl.FacadeHandleRemote;

/**
 * 功能说明：
 * 由界面调用 HttpInvokeServiceProxy，然后HttpInvokeServiceProxy调用本接口
 * 本接口解析SERVICEID，得到AppKey利用AppKey，得到相应的serviceUrl，然后创建一个生产AppKey应用系统中的HttpInvokeServiceProxy实例
 * 这样就可以到达远程调用HttpInvoke远程系统的服务Bean了
 */
public class HttpInvokeServiceProxyESBImpl implements HttpInvokeServiceProxy {

	/**
	 * 通过动态生成的HttpInvokerServiceProxy，进行远程服务调用，返回相应结果RemoteCallResponse
	 */
	public RemoteCallResponse doService(String serviceNameID, String methodName, BaseDto dto) {
		RemoteCallResponse response = null;
		//判断serviceNameID是否正确
		if(serviceNameID.indexOf(".") == -1){
			response = new RemoteCallResponse();
			response.setException(new RemoteAccessException("serviceNameID不正确，必须含有“.”"));
		}else{
			int index = serviceNameID.indexOf(".");
			// The app key is the text before the first dot, so "crm.userService" gives "crm".
			String appKey = serviceNameID.substring(0, index);
			if(appKey.equals("esb")){	//直接是ESB内部Bean接口调用
				RemoteCallRequest call = new RemoteCallRequest();
				call.setBeanKey(serviceNameID);
				call.setMethodName(methodName);
				call.setDto(dto);
				return FacadeHandleRemote.doService(call);
			}
			// The lookup key joins the app key and type 2, so "crm" becomes "crm_2"; only
			// HTTP-invoke entries are consulted.
			String reqkey = appKey +"_"+ ServiceConstants.APP_SERVICE_TYPE_HTTPINVOKE;
			if(ServiceConstants.applicationsMap.containsKey(reqkey)){	  // 暂时都按HTTP_INVOKE来处理好了
				try {
					String serviceUrl = ServiceConstants.applicationsMap.get(reqkey ); //通过总线ID查询serviceUrl
	            	HttpInvokeServiceProxy serviceProxy = ServiceFactory.getService(HttpInvokeServiceProxy.class, serviceUrl);
	            	response = serviceProxy.doService(serviceNameID, methodName, dto);
				} catch (Exception e) {
					e.printStackTrace();
					response = new RemoteCallResponse();
					// Any failure while building the proxy or during the remote call is wrapped
					// with its cause and returned rather than thrown.
					response.setException(new RemoteAccessException("总线调用错误，请确保调用的ServiceID是否正确", e));
				}
			}else{
				response = new RemoteCallResponse();
				response.setException(new RemoteAccessException("总线还未添加“"+appKey+"”系统，请确保调用的ServiceID是否正确"));
			}
			
		}
		return response;
	}

}
