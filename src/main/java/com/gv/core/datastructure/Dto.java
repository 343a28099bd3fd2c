/*
 * Defines a string-keyed map that also carries side slots kept apart from the key-value entries:
 * two untyped lists, a JSON string, a domain entity, a pagination object, a JSON list, and an
 * application status code and message. Typed getters read an entry by key and return it as the
 * requested type, and toXml and toJson render the object as text. How values convert and how
 * rendering works is left to implementers.
 */
package com.gv.core.datastructure;

import com.gv.core.datastructure.impl.BasePo;
import com.gv.core.datastructure.page.Pagination;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * <P>
 * 表示数据传输对象(Data transfer object). 该对象用于运送业务层的数据给表示层使用,页面数值分页计算,各种查询通用参数等
 * </P>
 */
public interface Dto extends Map<String, Object> {

	/**
	 * Reads the value stored under key and returns it as an Integer; the conversion from whatever
	 * type was stored is up to the implementer.
	 */
	public Integer getAsInteger(String key);

	public Long getAsLong(String key);

	public String getAsString(String key);

	public BigDecimal getAsBigDecimal(String key);

	/**
	 * java.sql.Date carries only the date part; use getAsTimestamp when the time of day is needed.
	 */
	public Date getAsDate(String key);

	public Timestamp getAsTimestamp(String key);

	/**
	 * 设置AList非名值对的数据列表时使用，给A类型的方法使用 例如：需要返回完整树状结构时。
	 * */
	public abstract void setDefaultAList(List<?> alist);

	/**
	 * Counterpart of setDefaultAList for a second, separate list slot that getDefaultBList reads
	 * back.
	 */
	public abstract void setDefaultBList(List<?> blist);

	/**
	 * 获取AList非名值对的数据列表时使用，给A类型的方法使用 例如：需要返回完整树状结构时。
	 * */
	public abstract List<?> getDefaultAList();

	/**
	 * 获取BList非名值对的数据列表时使用。
	 * */
	public abstract List<?> getDefaultBList();

	/**
	 * 设置默认json字符串的使用
	 * 
	 * @param json
	 *            :需要设置的默认json字符串
	 */
	public abstract void setDefaultJson(String json);

	/**
	 * Returns the string stored by setDefaultJson.
	 */
	public abstract String getDefaultJson();

	/**
	 * 转化为xml
	 * 
	 * @param encoding
	 */
	public abstract String toXml(String encoding);

	/**
	 * Variant of toXml with no encoding argument; which encoding it uses is left to the
	 * implementer.
	 */
	public abstract String toXml();

	/**
	 * 转化为json
	 */
	public abstract String toJson();

	/**
	 * 接口返回的自定义状态码
	 * */
	public String getAppCode();

	/**
	 * 接口返回的自定义状态码
	 * */
	public void setAppCode(String appCode);

	/**
	 * 接口返回的状态提示信息
	 * */
	public String getAppMsg();

	/**
	 * 接口返回的状态提示信息
	 * */
	public void setAppMsg(String appMsg);

	/**
	 * 用于setter/getter传递领域实体对象。
	 * 
	 * @param po
	 */
	public void setDefaultPo(BasePo po);

	/**
	 * 用于setter/getter传递领域实体对象。
	 */
	public BasePo getDefaultPo();

	/**
	 * 用于setter/getter传递Pagination对象。
	 * 
	 * @param page
	 */
	public void setDefaultPage(Pagination page);

	/**
	 * 用于setter/getter传递Pagination对象。
	 */
	public Pagination getDefaultPage();

	/**
	 * 用于setter/getter传递json格式列表
	 * 
	 * @param li
	 */
	public void setDefaultJsonList(List<?> li);

	/**
	 * 用于setter/getter传递json格式列表
	 */
	public List<Object> getDefaultJsonList();
}
