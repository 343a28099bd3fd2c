/*
 * Base for services that call other services. doESBService goes through the injected ServiceProxy
 * and doESBServiceWithHttpInvoke through the HTTP invoker proxy. Both pass the response through
 * checkError, which turns a carried exception into a thrown ServiceException, before returning the
 * data. Working fields such as result, page, ids and hql are instance state, so every call on one
 * service object shares them.
 */
package com.gv.core.service.impl;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.CallResponse;
import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.datastructure.page.Pagination;
import com.gv.core.exception.RemoteAccessException;
import com.gv.core.exception.ServiceException;
import com.gv.core.proxy.ServiceProxy;
import com.gv.core.proxy.httpinvoke.HttpInvokeServiceProxy;
import com.gv.core.service.BaseService;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Service类的基类
 */
public abstract class BaseServiceImpl implements BaseService {

	// 日志管理
	private static final Log logger = LogFactory.getLog(BaseServiceImpl.class);
	protected Dto result = new BaseDto();
	protected Pagination page;// 分页对象
	protected String id;
	protected String[] gids;
	protected String ids;
	protected String keyword; // 关键字
	protected String hql;
	protected StringBuilder hqlBuilder;
	protected BaseDto esbDto = new BaseDto();
	protected BaseDto esbResult = new BaseDto();
	@Resource
	protected ServiceProxy serviceProxyFromESB;// 总线服务调用代理
	@Resource
	protected HttpInvokeServiceProxy httpinvokeServiceProxyFromESB;

	protected void checkError(CallResponse<?> responseEvent) throws ServiceException {
		try {
			Throwable ex = responseEvent.getException();
			if (ex != null) {
				logger.error("get Exception from CallResponse Evente:" + ex.getMessage());
				if (logger.isTraceEnabled()) {
					ex.printStackTrace();
				}
				logger.error(ex);
				// The carried exception becomes the cause, so callers can still reach what the
				// called service threw.
				throw new ServiceException(ex.getMessage(), ex);
			}
		} catch (NullPointerException e) {
			// Reached when responseEvent is null. The NullPointerException's message and cause are
			// passed on as a ServiceException.
			throw new ServiceException(e.getMessage(), e.getCause());
		}
	}

	/**
	 * @description: 检查远程调用返回的异常，若getException返回结果非空，则转为ServiceException抛出；
	 * responseEvent为空时同样抛出ServiceException。
	 * @param responseEvent 远程调用返回结果
	 * @throws ServiceException
	 */
	protected void checkError(RemoteCallResponse responseEvent) throws ServiceException {
		try {
			RemoteAccessException ex = responseEvent.getException();
			if (ex!=null) {
				logger.error(new StringBuilder("get Exception from CallResponse Evente:").append(ex.getMessage()).toString());
				logger.error(ex);
				throw new ServiceException(ex.getMessage(), ex);
			}
		} catch (NullPointerException e) {
			throw new ServiceException(e.getMessage(), e.getCause());
		}
	}

	/**
	 * Service调用其他Service方法
	 * 
	 * @param serviceId
	 * @param methodName
	 * @param dto
	 * @return Object
	 * @throws ServiceException
	 */

	public Object doESBService(String serviceId, String methodName, Dto dto) throws ServiceException {

		// The proxy reports failures inside the response instead of throwing, so checkError must
		// run before getData. Through ServiceProxyLocalImpl, a service failure surfaces here as a
		// ServiceException wrapping a GeneralFailureException.
		CallResponse<?> callEvent = serviceProxyFromESB.doService(serviceId, methodName, dto);
		checkError(callEvent);
		return callEvent.getData();
	}

	@Override
	public BaseDto doESBServiceWithHttpInvoke(String bid, String methodName,BaseDto dto) throws ServiceException {
		RemoteCallResponse callEvent = httpinvokeServiceProxyFromESB.doService(bid,
				methodName, dto);
		checkError(callEvent);
		return callEvent.getData();
	}
}
