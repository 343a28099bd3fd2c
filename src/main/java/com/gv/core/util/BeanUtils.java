/*
 * Reflection helpers: read a field by name anywhere in an object's class hierarchy, and list or
 * copy a bean's readable properties through Commons BeanUtils PropertyUtils.
 */
package com.gv.core.util;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Bean工具类
 */
public class BeanUtils {

	/**
	 * 读取对象本类或父类中声明的字段值
	 * 
	 * @param obj 对象
	 * @param fieldName 字段名
	 * @return 字段值
	 * @throws NoSuchFieldException 本类及父类中均无此字段
	 * @throws IllegalAccessException
	 */
	public static Object getFieldValue(Object obj, String fieldName) throws NoSuchFieldException,
			IllegalAccessException {
		// Walks from the runtime class up to Object, so the nearest declaration wins when a
		// subclass hides a same-named field. setAccessible lets private fields be read.
		for (Class<?> cls = obj.getClass(); cls != null; cls = cls.getSuperclass()) {
			try {
				Field field = cls.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field.get(obj);
			} catch (NoSuchFieldException e) {
				// 继续查找父类
			}
		}
		throw new NoSuchFieldException(fieldName);
	}

	/**
	 * 把Bean的可读属性转换为Map
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> convertToMap(Object bean) throws IllegalAccessException,
			InvocationTargetException, NoSuchMethodException {
		// The map also holds the class property that comes from getClass.
		return PropertyUtils.describe(bean);
	}

	/**
	 * 取得Bean的属性名
	 */
	public static String[] getKeyArray(Object bean) {
		// The descriptors include class, so its name appears in the array as well.
		PropertyDescriptor[] descriptors = PropertyUtils.getPropertyDescriptors(bean);
		String[] keyArray = new String[descriptors.length];
		for (int i = 0; i < descriptors.length; i++) {
			keyArray[i] = descriptors[i].getName();
		}
		return keyArray;
	}
}
