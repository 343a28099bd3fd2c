/*
 * Runs a service call in this JVM. It looks up a bean by the request's key in
 * ServiceConstants.beanFactory, finds the named method declared on that bean's class, calls it
 * with the request's Dto and wraps the outcome in a CallResponse. Failures are caught and returned
 * in the response rather than thrown, so callers must check getException. Spring, reflection and
 * other errors become GeneralFailureException, while the three application exception types pass on
 * only their cause.
 */
package com.gv.core.proxy.impl;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.CallRequest;
import com.gv.core.datastructure.call.CallResponse;
import com.gv.core.exception.ApplicationException;
import com.gv.core.exception.GeneralFailureException;
import com.gv.core.exception.ServiceException;
import com.gv.core.proxy.ServiceConstants;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;

/**
 * 服务端服务实现类
 */
public class FacadeHandle {

	private static final Log logger = LogFactory.getLog(FacadeHandle.class);

	/**
	 * 通过Spring action的bean id 调用实现类Service
	 * 
	 * @param call
	 * @return CallResponse
	 */
	@SuppressWarnings("unchecked")
	public static CallResponse<?> doService(CallRequest call) {
		logger.info("doService() begin");
		CallResponse callResponse = new CallResponse();
		Serializable result = null;

		logger.info("beanKey is " + call.getBeanKey());
		logger.info("methodName is " + call.getMethodName());
		// A missing factory is only logged here. getBean then throws NullPointerException, and the
		// last catch turns it into a GeneralFailureException.
		if (ServiceConstants.beanFactory == null) {
			logger.info("beanFactory is NULL");
		}

		// With a Dto, the lookup requires exactly one parameter of type Dto, so a method declared
		// as echo(BaseDto) is not matched. Without a Dto, both arrays are null, which selects and
		// calls a no-argument method.
		Class[] parameterTypes = call.getDto() == null ? null : new Class[] { Dto.class };
		Object[] argLists = call.getDto() == null ? null : new Object[] { call.getDto() };
		try {

			Object bean = ServiceConstants.beanFactory.getBean(call.getBeanKey());
			logger.info("bean:" + bean.getClass());
			Class cls = bean.getClass();
			// getDeclaredMethod sees only methods declared on the bean's own class, not inherited
			// ones.
			Method method = cls.getDeclaredMethod(call.getMethodName(), parameterTypes);
			// The return value is cast to Serializable, and a void method leaves data null.
			result = (Serializable) method.invoke(bean, argLists);
			callResponse.setData(result);

		} catch (ApplicationException ex) {
			logger.error("doService ApplicationException: " + ex.getStackTrace());
			// Only the cause goes into the response, not the exception itself.
			callResponse.setException(ex.getCause());
			return callResponse;
		} catch (ServiceException ex) {
			logger.error("doService ServiceException: " + ex.getStackTrace());
			callResponse.setException(ex.getCause());
			return callResponse;
		} catch (GeneralFailureException ex) {
			logger.error("doService GeneralFailureException begin: " + ex.getCause());
			callResponse.setException(ex.getCause());
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService GeneralFailureException end: " + ex.getMessage());
			return callResponse;
		} catch (BeansException ex) {
			// Spring lookup failures, such as an unknown bean key, are rewrapped with the same
			// message and cause.
			GeneralFailureException failuerexception = new GeneralFailureException(ex.getMessage(), ex.getCause());
			callResponse.setException(failuerexception);
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService BeansException end: " + ex.getMessage());
			return callResponse;
		} catch (SecurityException ex) {
			GeneralFailureException failuerexception = new GeneralFailureException(ex.getMessage(), ex.getCause());
			callResponse.setException(failuerexception);
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService SecurityException end: " + ex.getMessage());
			return callResponse;
		} catch (IllegalArgumentException ex) {
			GeneralFailureException failuerexception = new GeneralFailureException(ex.getMessage(), ex.getCause());
			callResponse.setException(failuerexception);
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService IllegalArgumentException end: " + ex.getMessage());
			return callResponse;
		} catch (NoSuchMethodException ex) {
			// Reached for an unknown method name or a method without the exact Dto parameter.
			GeneralFailureException failuerexception = new GeneralFailureException(ex.getMessage(), ex.getCause());
			callResponse.setException(failuerexception);
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService NoSuchMethodException end: " + ex.getMessage());
			return callResponse;
		} catch (IllegalAccessException ex) {
			GeneralFailureException failuerexception = new GeneralFailureException(ex.getMessage(), ex.getCause());
			callResponse.setException(failuerexception);
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService IllegalAccessException end: " + ex.getMessage());
			return callResponse;
		} catch (InvocationTargetException ex) {
			ex.printStackTrace();
			// A failure inside the service method arrives wrapped. A service throwing
			// IllegalStateException("boom") yields a GeneralFailureException with message boom and
			// that IllegalStateException as its cause.
			GeneralFailureException failuerexception = new GeneralFailureException(ex.getCause().getMessage(), ex.getCause());
			callResponse.setException(failuerexception);
			if (logger.isTraceEnabled()) {
				logger.trace(ex);
			}
			logger.error("doService InvocationTargetException end: " + ex.getMessage());
			return callResponse;
		} catch (Exception e) {
			// Any remaining exception, such as the NullPointerException from a missing bean
			// factory or a ClassCastException from a non-Serializable result, is wrapped here.
			GeneralFailureException failuerexception = new GeneralFailureException(e.getMessage(), e.getCause());
			callResponse.setException(failuerexception);
			if (logger.isTraceEnabled()) {
				logger.trace(e);
			}
			logger.error("doService InvocationTargetException end: " + e.getMessage());
			return callResponse;
		}

		logger.info("doService() end");
		return callResponse;
	}

}
