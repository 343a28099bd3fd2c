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
 * @description:
 * FacadeHandle是CoS内部容器间调用转发信息给目标容器的处理类；
 * 接收CallRequest参数(业务容器信息封装类)，根据业务容器信息中的beanKey取得业务容器方式，然后根据methodName和dto取得业务方法的
 * Method实例；有了业务方法实例，再取得业务容器实例(beanFactory.getBean()方法)就可以调用该具体业务方法。
 * 业务方法调用后返回结果，封装的CallResponse中，并返回到调用者。
 */
public class FacadeHandle {
    
    private static final Log logger = LogFactory.getLog(FacadeHandle.class);

	public static CallResponse doService(CallRequest call) {
    	logger.info("doService() begin");
        CallResponse callResponse = new CallResponse();
        Serializable result = null;

    	logger.info(new StringBuilder("beanKey is ").append(call.getBeanKey()).toString());
    	logger.info(new StringBuilder("methodName is ").append(call.getMethodName()).toString());
        
        if (ServiceConstants.beanFactory == null) {
        	logger.info("beanFactory is NULL");
        }
        
        Class[] parameterTypes;
		Object[] argLists;
		parameterTypes = (call.getDto()==null)? null:new Class[]{Dto.class};
		argLists = (call.getDto()==null)? null:new Object[]{call.getDto()};
		
        try {						
			Object bean = ServiceConstants.beanFactory.getBean(call.getBeanKey());
			logger.info((new StringBuilder("bean:")).append(bean.getClass()).toString());
            Class c = bean.getClass();
            
            //该法使用的getDeclaredMethod()获取的是类自身声明的所有方法，包含public、protected和private方法;
            //但是因为获取的是类自身声明的所有方法，所以无法获取从父类继承的方法。
            Method m = c.getDeclaredMethod(call.getMethodName(), parameterTypes);
                
            result = (Serializable)m.invoke(bean, argLists);
            callResponse.setData(result);
            
        } catch (ApplicationException e) {
        	logger.error((new StringBuilder("doService ApplicationException: ")).append(e.getStackTrace()).toString());
        	callResponse.setException(e.getCause());
        	return callResponse;
        } catch (ServiceException e) {
        	logger.error((new StringBuilder("doService ServiceException: ")).append(e.getStackTrace()).toString());
        	callResponse.setException(e.getCause());
        	return callResponse;
        } catch (GeneralFailureException e) {
        	logger.error((new StringBuilder("doService GeneralFailureException begin: ")).append(e.getCause()).toString());
        	callResponse.setException(e.getCause());
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService GeneralFailureException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (BeansException e) {
        	GeneralFailureException ge = new GeneralFailureException(e.getMessage(), e.getCause());
        	callResponse.setException(ge);
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService BeansException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (SecurityException e) {
            GeneralFailureException ge = new GeneralFailureException(e.getMessage(), e.getCause());
        	callResponse.setException(ge);
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService SecurityException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (IllegalArgumentException e) {
            GeneralFailureException ge = new GeneralFailureException(e.getMessage(), e.getCause());
        	callResponse.setException(ge);
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService IllegalArgumentException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (NoSuchMethodException e) {
            GeneralFailureException ge = new GeneralFailureException(e.getMessage(), e.getCause());
        	callResponse.setException(ge);
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService NoSuchMethodException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (IllegalAccessException e) {
            GeneralFailureException ge = new GeneralFailureException(e.getMessage(), e.getCause());
        	callResponse.setException(ge);
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService IllegalAccessException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (InvocationTargetException e) {
        	e.printStackTrace();
            GeneralFailureException ge = new GeneralFailureException(e.getMessage(), e.getCause());
        	callResponse.setException(ge);
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService InvocationTargetException end: ")).append(e.getMessage()).toString());
        	return callResponse;
        } catch (Exception e) {
        	GeneralFailureException ge = new GeneralFailureException(e.getMessage(), e.getCause());
        	callResponse.setException(ge);
        	if (logger.isTraceEnabled()) { logger.trace(e); }
        	logger.error((new StringBuilder("doService InvocationTargetException end: ")).append(e.getMessage()).toString());
        	return callResponse;
		}
        logger.info("doService() end");
       
        return callResponse;
    }
}
