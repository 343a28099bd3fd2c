/*
 * Invocation handler behind the proxies that ServiceFactory creates. On every call it builds a
 * Spring HttpInvoker client for the stored interface and URL, then forwards the method and its
 * arguments to that client.
 */
package com.gv.core.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;

/**
 * Service代理事件处理类
 * 
 * @param <T>
 */
public class ServiceHandler<T> implements InvocationHandler {

	/**
	 * 服务类class
	 */
	private Class<T> clazz;

	/**
	 * 服务地址
	 */
	private String serviceUrl;

	/**
	 * Service代理事件处理类初始化
	 * 
	 * @param clazz
	 *            服务类class
	 * @param serviceUrl
	 *            服务地址
	 */
	public ServiceHandler(Class<T> clazz, String serviceUrl) {
		super();
		this.clazz = clazz;
		this.serviceUrl = serviceUrl;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		// The getters are overridden instead of the setters being called, so afterPropertiesSet
		// reads the interface and URL from this handler. A new client is built for each
		// invocation.
		HttpInvokerProxyFactoryBean bean = new HttpInvokerProxyFactoryBean() {
			@Override
			public Class<?> getServiceInterface() {
				try {
					return Class.forName(clazz.getName());
				} catch (ClassNotFoundException e) {
					logger.error(e);
					return super.getServiceInterface();
				}
			}

			@Override
			public String getServiceUrl() {
				return serviceUrl;
			}

		};
		// afterPropertiesSet must run before getObject, because it creates the proxy that
		// getObject returns.
		bean.afterPropertiesSet();
		return method.invoke(bean.getObject(), args);
	}

}
