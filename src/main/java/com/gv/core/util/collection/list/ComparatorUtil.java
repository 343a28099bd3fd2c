/*
 * Orders objects by a list of bean properties read through PropertyUtils, with the first property
 * deciding and each later one breaking ties; BeanListUtil.sortList builds one for
 * Collections.sort. When the sort type equals "desc" every non-zero result is flipped, and any
 * other text sorts ascending.
 */
package com.gv.core.util.collection.list;

import java.lang.reflect.InvocationTargetException;
import java.util.Comparator;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: 比较器操作类</p>
 * <p>Description: 用于对列表对象进行根据属性自动排序</p>
 */

@SuppressWarnings("unchecked")
public class ComparatorUtil implements Comparator{
	private static final Log logger = LogFactory.getLog(ComparatorUtil.class);
	public static String SORT_DESC_ = "desc"; //顺序,降序
	public static String SORT_ASC_ = "asc";	//按照默认必须是升序 
	private String[] properties;
    private String sortType;
    
    /**
	 * <b>功能描述：</b>构造方法<br>
	 * @param obj Object类型 要操作的对象(未使用)
	 * @param properties String[] 对象要处理的各属性名
	 * @param sortType String 顺序字符(如果使用ComparatorUtil中有定义,用静态常量,否则自定义一个) 用于区别顺序和反序
	 */
	public ComparatorUtil(Object obj, String[] properties, String sortType){
		this.properties = properties;
		this.sortType = sortType;
	}
	
	@Override
	public int compare(Object arg0, Object arg1){
		if(logger.isInfoEnabled()) {
            logger.info("***** compare method begin*****");
         }
		try {
			for(int i =0; i< this.properties.length; i++){
				// A null sorts before any non-null value in ascending order and after it in
				// descending order; two nulls tie and move on to the next property.
				Comparable comparable1 = null;
				Comparable comparable2 = null;			
				comparable1  = (Comparable)PropertyUtils.getProperty(arg0,properties[i]) ;
				comparable2  = (Comparable)PropertyUtils.getProperty(arg1,properties[i]) ;
				//比较属性值的开始
				if(comparable1 == null && comparable2 != null)
				{
					if(this.SORT_DESC_.equals(sortType))
					{
						return 1;
					}
					return -1;
				}
				if(comparable1 == null && comparable2 == null)
				{
					continue;
				}
				if(comparable1 != null && comparable2 == null)
				{
					if(this.SORT_DESC_.equals(sortType))
					{
						return -1;
					}
					return 1;
				}
				// Both values must be comparable with each other, or a ClassCastException escapes
				// the sort; e.g. ages 30 and 25 give a positive result, which is negated for
				// "desc".
				int result = comparable1.compareTo(comparable2);
				if(result!=0){	//大于或小于0就返回 否则继续取下一个属性进行比较
					if(this.SORT_DESC_.equals(sortType))
					{
						return -result;
					}
					return result;
				}
				//比较属性值的结束
			}
		} catch (IllegalAccessException e) {
			logger.error(e.getMessage());
			// Reflection failures are rethrown unchecked because compare cannot throw checked
			// exceptions, and this stops the sort.
			throw new IllegalArgumentException(e.getMessage(), e);
		} catch (InvocationTargetException e) {
			logger.error(e.getMessage());
			throw new IllegalArgumentException(e.getMessage(), e);
		} catch (NoSuchMethodException e) {
			logger.error(e.getMessage());
			throw new IllegalArgumentException(e.getMessage(), e);
		}
		if(logger.isInfoEnabled()) {
            logger.info("***** compare method end*****");
         }
		// Reached only when every property ties.
		return 0;
		
	}

}
