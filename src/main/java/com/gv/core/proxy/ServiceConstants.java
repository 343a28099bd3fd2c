package com.gv.core.proxy;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.BeanFactory;

/**
 * 服务调用常量类
 */
public class ServiceConstants {
	/**
	 * spring 容器对象
	 */
	public static BeanFactory beanFactory = null;
	/**
	 * 应用系统
	 */
	public static Map<String, String> applicationsMap = new HashMap<String, String>();
	/**
	 * 应用服务类型 WebService方式
	 */
	public static int APP_SERVICE_TYPE_WEBSERVICE = 1;
	/**
	 * 应用服务类型 HttpInvoke 方式
	 */
	public static int APP_SERVICE_TYPE_HTTPINVOKE = 2;

}
