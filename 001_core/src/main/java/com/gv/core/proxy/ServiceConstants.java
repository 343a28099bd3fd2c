package com.gv.core.proxy;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.BeanFactory;

public class ServiceConstants {

	public static BeanFactory beanFactory = null;

	public static Map<String, String> applicationsMap = new HashMap<String, String>();

}
