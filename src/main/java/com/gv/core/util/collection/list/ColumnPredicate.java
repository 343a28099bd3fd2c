/*
 * Tests whether an object's named properties equal a fixed list of values, serving as the Commons
 * Collections filter that BeanListUtil.searchFromListWithEual passes to CollectionUtils.select.
 */
package com.gv.core.util.collection.list;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: 列表查找谓词</p>
 */

public class ColumnPredicate implements Predicate{
	private static final Log logger = LogFactory.getLog(ColumnPredicate.class);
	Object[] objArray;
	String[] properties;
	
	public ColumnPredicate(Object[] objArray, String[] properties){
		this.objArray = objArray;
		this.properties = properties;
	}
	
	public boolean evaluate(Object object) {
		Object[] tempArray = new Object[properties.length];
		try {
			for(int i=0; i<properties.length; i++){
				tempArray[i] = PropertyUtils.getProperty(object, properties[i]);
			}
			// Arrays.equals matches pair by pair with equals, so values must share order and type
			// with properties (Integer 5 does not equal Long 5), and two nulls match.
			if(Arrays.equals(objArray, tempArray)){
				return true;
			}else
			{
				return false;
			}
		} catch (IllegalAccessException e) {
			logger.error(e.getMessage());
		} catch (InvocationTargetException e) {
			logger.error(e.getMessage());
		} catch (NoSuchMethodException e) {
			logger.error(e.getMessage());
		}
		// A property that cannot be read counts as no match.
		return false;
	}
}
