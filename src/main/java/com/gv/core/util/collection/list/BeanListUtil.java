package com.gv.core.util.collection.list;

import com.gv.core.util.BeanUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: Bean List 操作工具类</p>
 */

public class BeanListUtil{
	private static final Log logger = LogFactory.getLog(BeanListUtil.class);
	/**
	 * <b>功能描述：</b> 获取List中各对象特定属性属性值<br>
	 * @param list List列表
	 * @param property 要获取的属性名
	 * @return List 属性值列表
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public static List<Object> getPropertyValueList(List<Object> list, String property) throws Exception{
		// One value per element, in list order. Null property values are kept.
		List<Object> returnList = new ArrayList<Object>();
		for(int i =0; i< list.size(); i++){
			Object value = PropertyUtils.getProperty(list.get(i), property);
			returnList.add(value);
		}
		return returnList;
	}
	
	/**
	 * <b>功能描述：</b>对列表进行排序<br>
	 * @param rows 列表
	 * @param sortBy 排序的字段(可以传入多个字段，第一个字段为主排序，其余字段依次为次级排序)
	 * @param sortRegular 排序的倒序顺序(desc:降序  asc:升序 )
	 * @return 返回的排序后的列表
	 */
	@SuppressWarnings("unchecked")
	public static List sortList(List rows, String[] sortBy,String sortRegular){
		Comparator comparator = null;
		// Any value other than exactly "desc" sorts ascending.
		if(sortRegular.equals("desc")){
			comparator = new ComparatorUtil(rows, sortBy, "desc");
		}else{
			comparator = new ComparatorUtil(rows, sortBy, "asc");
		}
		// Sorts rows in place. The returned list is rows itself.
		Collections.sort(rows, comparator);
		return rows;
	}
	
	/**
	 * Reorders maps to follow orderIdList. The sortBy key must hold an Integer, matched by its
	 * decimal string, so 42 matches "42". Maps whose id is not in orderIdList are dropped, and ids
	 * with no map are skipped.
	 */
	public static  List<Map<String, Object>> sortList(List<Map<String, Object>> list , List<String> orderIdList , String sortBy){
		List<Map<String, Object>> returnList = new ArrayList<Map<String, Object>>();
		Map<String, Object> orderMap = new HashMap<String, Object>(); 
		for(Map<String, Object> object : list){
			Integer id = (Integer) object.get(sortBy);
			// When two maps share an id, the later one replaces the earlier.
			orderMap.put(id.toString(), object);
		}
		
		for(String tvid : orderIdList){
			if(orderMap.containsKey(tvid)){
				returnList.add((Map<String, Object>) orderMap.get(tvid));
			}
		}
		return returnList;
				
	}
	
	
	/**
	 * <b>功能描述：</b> 在list中查找对象<br>
	 * 如查找在ServiceList查找属性为ServiceName为"xxx"的service对象
	 * @param rows List 列表
	 * @param searchIn String[] 查找的属性列表	要和查找的值一 一对应
	 * @param conditionValueArray Object[]	参照的查找属性的值
	 * @return List查找的结果列表, size==0时说明没有找到
	 */
	@SuppressWarnings("unchecked")
	public static List searchFromListWithEual(Collection rows, String[] searchIn, Object[] conditionValueArray){
		// An element is kept only when each property equals the value at the same index. A
		// property that cannot be read rejects the element.
		ColumnPredicate predicate = new ColumnPredicate(conditionValueArray, searchIn);
		ArrayList tempList = new ArrayList();
		CollectionUtils.select(rows ,predicate , tempList);
		return tempList;
	}
	
	
	/**
	 * <b>功能描述：</b> List列表左连接<br>
	 * @param mainList 主列表对象(把javabean类型的list 转化为map)
	 * @param combinList 附加列表对象(把javabean类型的list 转化为map)
	 * @param property1	 主列表中要进行左连接的属性名
	 * @param property2	 附加列表中要进行左连接的属性名	左连接这2个属性值要相等
	 * @return List 左连接后的列表
	 * @throws Exception	items和combinList中要进行左连接的item名 数据类型不一致
	 */
	@SuppressWarnings("unchecked")
	public static List<Map<String, Object>> leftJoinList(
			List mainList, List combinList, String property1, String property2) throws Exception{
		// Maps in mainList are updated in place and the same list is returned. Bean elements are
		// first copied into new maps.
		List returnList = mainList;
		if(returnList==null || returnList.size()<1){
			return returnList;
		}else if(!(returnList.get(0) instanceof Map)){
			returnList = converToMapList(mainList);
		}
		//循环主列表
		for(int i=0; i< returnList.size(); i++){	
			Map map = (Map)returnList.get(i); 		//主列表主要属性的Value
			Object value1,value2;
			for(int j=0; j< combinList.size(); j++){
				value1 = PropertyUtils.getProperty(map, property1);
				value2 = PropertyUtils.getProperty(combinList.get(j), property2);
				// The first matching combinList element wins. Its entries overwrite same-named
				// keys in the main map.
				if(value1.equals(value2)){
					if(combinList.get(j) instanceof Map){ //如果本身就是Map 则不需要转化
						map.putAll((Map)combinList.get(j));
					}else{
						Map mapTemp = BeanUtils.convertToMap(combinList.get(j));//附加列表中属性是pro2的对象转化为Map
						map.putAll(mapTemp);	
					}
					break;		//找到就不再进行循环
				}
			}
		}
		return returnList;
	}
	
	/**
	 * <b>功能描述：</b> 转化对象列表为Map列表<br>
	 * @param list 要转化的列表
	 * @return List 转化后的列表
	 */
	@SuppressWarnings("unchecked")
	public static List<Map<String, Object>> converToMapList( List list ){
		List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
		if(list != null && list.size()>0){
			for(int i=0; i<list.size(); i++){
				Object o= list.get(i);
				String[] keyArray = BeanUtils.getKeyArray(o);
				Map<String, Object> map = new HashMap<String, Object>();
				for(int j=0; j<keyArray.length; j++){
					// The bean's "class" property is left out. Properties that cannot be read are
					// logged and omitted.
					if(!keyArray[j].equals("class")) //不包括class
						try {
							map.put(keyArray[j], PropertyUtils.getProperty(o, keyArray[j]));
						} catch (IllegalAccessException e) {
							logger.error(e.getMessage());
						} catch (InvocationTargetException e) {
							logger.error(e.getMessage());
						} catch (NoSuchMethodException e) {
							logger.error(e.getMessage());
						}
				}
				mapList.add(map);
			}
		 	return mapList;
			
		}
		return mapList;
	}
	/**
	 * <b>功能描述：</b>List分割<br>
	 * @param list 要分割的列表
	 * @param properties 分割属性(只根据该属性值前2位分割)
	 * @return List 分割后的结果列表(结果列表是一个List<LIST>格式)
	*/
	@SuppressWarnings({ "unchecked", "unused", "hiding" })
	public static List groupList(List list, String properties)  
		throws IllegalAccessException, InvocationTargetException, NoSuchMethodException{
		List returnList = new ArrayList();
		if(list == null || list.size()==0 || properties==null){
			// A null or empty list, or a null property, returns one group holding the input
			// itself.
			returnList.add(list);
			return returnList;
		}
		Map map = new HashMap();      //Map<String, List>
		int num;
		Object obj,propertyValue;
		for( num=0; num< list.size(); num++){
			obj = list.get(num);
			propertyValue =PropertyUtils.getProperty(obj, properties);    // *分割属性
			// The group key is the first two characters of the value's text, e.g. "0512" goes to
			// group "05". A shorter text, such as "7", is its own key.
			String key = propertyValue.toString();
			key = (key.length() > 2) ? key.substring(0, 2) : key;
			if(map.containsKey(key)){
				List listTemp = (List)map.get(key);
				listTemp.add(obj);
			}else{
				List listTemp = new ArrayList();
				listTemp.add(obj);
				map.put(key, listTemp);
			}
		}
		//遍历Map
		Iterator it = map.entrySet().iterator();
		while(it.hasNext()) {   
			Map.Entry entry = (Map.Entry) it.next();   
			Object value = entry.getValue();
			returnList.add(value);
		} 
		return returnList;
	}
}
