/*
 * Runs a remote call against a container bean: it looks up the bean named in the request in the
 * shared static bean factory, finds a method by name via reflection, invokes it with the request's
 * DTO (if any), and puts the BaseDto result in a response. Every failure is wrapped in a
 * RemoteAccessException and set on the response rather than thrown, so callers must check the
 * response for an exception as well as for data.
 */
package com.gv.core.proxy.impl;

import com.gv.core.datastructure.call.RemoteCallRequest;
import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.ApplicationException;
import com.gv.core.exception.GeneralFailureException;
import com.gv.core.exception.RemoteAccessException;
import com.gv.core.exception.ServiceException;
import com.gv.core.proxy.ServiceConstants;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;

/**
 * @description: FacadeHandleRemote是统一接收外部系统对CoS服务器端容器方法调用的handle；
 * 接收RemoteCallRequest参数，处理业务逻辑同FacadeHandle一样，异常统一封装为RemoteAccessException返回；
 */
public class FacadeHandleRemote {
	private static final Log logger = LogFactory.getLog(FacadeHandleRemote.class);

	/**
	 * Returns a response holding either the data or the exception, never both. The bean factory
	 * must be set before this is called.
	 */
	public static RemoteCallResponse doService(RemoteCallRequest call) {
    	logger.info((new StringBuilder("doService() begin")).toString());
        RemoteCallResponse callResponse = new RemoteCallResponse();
        BaseDto result = null;

    	logger.info((new StringBuilder("beanKey is ")).append(call.getBeanKey()).toString());
    	logger.info((new StringBuilder("methodName is ")).append(call.getMethodName()).toString());
        
        // A missing factory is only logged here. The getBean call below then throws a
        // NullPointerException, which reaches the generic Exception branch and is wrapped without
        // a cause.
        if (ServiceConstants.beanFactory == null) {
        	logger.info((new StringBuilder("beanFactory is NULL")).toString());
        }
        
        Class[] parameterTypes;
		Object[] argLists;
		// With no DTO the lookup uses null parameter types and so finds only a no-argument method.
		// With a DTO it finds only a method whose single parameter is declared exactly as BaseDto.
		// For example, method "query" with a null DTO resolves query(), and with a DTO it resolves
		// query(BaseDto); a query(SubDto) overload would never match.
		parameterTypes = (call.getDto()==null)? null:new Class[]{BaseDto.class};
		argLists = (call.getDto()==null)? null:new Object[]{call.getDto()};
		
        try {						
			Object bean = ServiceConstants.beanFactory.getBean(call.getBeanKey());
			logger.info((new StringBuilder("bean:")).append(bean.getClass()).toString());
            Class<?> c = bean.getClass();
            
            //该法使用的getDeclaredMethod()获取的是类自身声明的所有方法，包含public、protected和private方法;
            //但是因为获取的是类自身声明的所有方法，所以无法获取从父类继承的方法。
            Method m = c.getDeclaredMethod(call.getMethodName(), parameterTypes);
                
            // A private or protected method is found by the lookup, but invoking it without
            // setAccessible throws IllegalAccessException. A return value that is not a BaseDto
            // raises ClassCastException, which the generic branch handles. A void method yields
            // null data.
            result = (BaseDto)m.invoke(bean, argLists);
            System.out.println(result);
            callResponse.setData(result);
            
        } catch (ApplicationException e) {
        	logger.error((new StringBuilder("doService ApplicationException: ")).append(e.getStackTrace()).toString());
        	callResponse.setException(new RemoteAccessException(e.getMessage(), e));
        	return callResponse;
        } catch (ServiceException e) {
        	logger.error((new StringBuilder("doService ServiceException: ")).append(e.getStackTrace()).toString());
            callResponse.setException(new RemoteAccessException(e.getMessage(), e));
            return callResponse;
        } catch (GeneralFailureException e) {
        	logger.error((new StringBuilder("doService GeneralFailureException begin: ")).append(e.getCause()).toString());
            callResponse.setException(new RemoteAccessException(e.getMessage(), e));
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService GeneralFailureException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (BeansException e) {
 	       	callResponse.setException(new RemoteAccessException(e.getMessage(), e));
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService BeansException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (SecurityException e) {
 	       	callResponse.setException(new RemoteAccessException(e.getMessage(), e));
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService SecurityException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (IllegalArgumentException e) {
 	       	callResponse.setException(new RemoteAccessException(e.getMessage(), e));
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService IllegalArgumentException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (NoSuchMethodException e) {
 	       	callResponse.setException(new RemoteAccessException(e.getMessage(), e));
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService NoSuchMethodException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (IllegalAccessException e) {
 	       	callResponse.setException(new RemoteAccessException(e.getMessage(), e));
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService IllegalAccessException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (InvocationTargetException e) {
        	e.printStackTrace();
            // The target exception is unwrapped so that the caller sees the business method's own
            // message and cause rather than the reflection wrapper.
            callResponse.setException(new RemoteAccessException(e.getTargetException().getMessage(), e.getTargetException()));
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService InvocationTargetException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (Exception e) {
            // The cause is not attached here, so only the message reaches the caller.
            callResponse.setException(new RemoteAccessException(e.getMessage()));
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService InvocationTargetException end: ")).append(e.getMessage()).toString());
        	return callResponse;
		}
        // Reached only on success, because every catch branch returns early.
        logger.info((new StringBuilder("doService() end")).toString());
        System.out.println(callResponse);
       
        return callResponse;
    }
}
