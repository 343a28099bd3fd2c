package com.gv.core.proxy;

import java.lang.reflect.Proxy;

/**
 * 服务工厂，根据服务接口和服务地址创建远程服务代理
 */
public class ServiceFactory {

	/**
	 * @param clazz 服务接口
	 * @param serviceUrl 服务地址
	 * @return 经ServiceHandler调用serviceUrl的服务代理
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getService(Class<T> clazz, String serviceUrl) {
		return (T) Proxy.newProxyInstance(clazz.getClassLoader(), new Class[] { clazz },
				new ServiceHandler<T>(clazz, serviceUrl));
	}
}
