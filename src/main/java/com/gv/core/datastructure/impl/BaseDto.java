/*
 * Loose name-value data lives in the map itself, while lists, a JSON string, an entity, a
 * Pagination and an application code and message live in fields beside it. The getAs* readers
 * convert on read: numbers and dates keep their own values, and anything else is parsed from its
 * trimmed text. toXml and toJson emit only the map entries, so the fields travel with Java
 * serialization but not in those two formats.
 */
package com.gv.core.datastructure.impl;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.page.Pagination;
import com.gv.core.util.json.JsonHelper;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Dto的实现：名值对存于HashMap中，非名值对的数据列表、实体、分页对象和状态码为字段
 */
public class BaseDto extends HashMap<String, Object> implements Dto {

	private static final long serialVersionUID = 1L;

	private List<?> defaultAList;
	private List<?> defaultBList;
	private String defaultJson;
	private BasePo defaultPo;
	private Pagination defaultPage;
	private List<Object> defaultJsonList;
	private String appCode;
	private String appMsg;

	public String getAsString(String key) {
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	/**
	 * A Number is narrowed by intValue, so 7.9 gives 7. Other values are parsed from trimmed text,
	 * so " 42 " gives 42, and non-numeric text throws NumberFormatException.
	 */
	public Integer getAsInteger(String key) {
		Object value = get(key);
		if (value == null) {
			return null;
		}
		if (value instanceof Number) {
			return ((Number) value).intValue();
		}
		return Integer.valueOf(value.toString().trim());
	}

	public Long getAsLong(String key) {
		Object value = get(key);
		if (value == null) {
			return null;
		}
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		return Long.valueOf(value.toString().trim());
	}

	/**
	 * A non-BigDecimal goes through toString, so a Double 7.9 yields exactly 7.9 rather than the
	 * long binary expansion that new BigDecimal(double) would give.
	 */
	public BigDecimal getAsBigDecimal(String key) {
		Object value = get(key);
		if (value == null) {
			return null;
		}
		if (value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		return new BigDecimal(value.toString().trim());
	}

	/**
	 * java.util.Date或Number（毫秒数）的时间值，其他类型为null
	 */
	private static Long getTime(Object value) {
		// java.sql.Date and Timestamp extend java.util.Date, so they take this branch too. A null
		// result tells the callers to parse text instead.
		if (value instanceof java.util.Date) {
			return ((java.util.Date) value).getTime();
		}
		if (value instanceof Number) {
			return ((Number) value).longValue();
		}
		return null;
	}

	/**
	 * 文本按yyyy-mm-dd解析
	 */
	public Date getAsDate(String key) {
		Object value = get(key);
		if (value == null) {
			return null;
		}
		Long time = getTime(value);
		// A java.util.Date of 86400000 ms keeps that millisecond value, while text in any layout
		// other than yyyy-mm-dd makes Date.valueOf throw IllegalArgumentException.
		return time != null ? new Date(time) : Date.valueOf(value.toString().trim());
	}

	/**
	 * 文本按yyyy-mm-dd hh:mm:ss解析
	 */
	public Timestamp getAsTimestamp(String key) {
		Object value = get(key);
		if (value == null) {
			return null;
		}
		Long time = getTime(value);
		// Timestamp.valueOf also accepts fractional seconds after the seconds field, and throws
		// IllegalArgumentException on any other layout.
		return time != null ? new Timestamp(time) : Timestamp.valueOf(value.toString().trim());
	}

	public String toXml(String encoding) {
		Document document = DocumentHelper.createDocument();
		document.setXMLEncoding(encoding);
		Element root = document.addElement("root");
		// Each key becomes a child of root in HashMap iteration order, so element order is not
		// fixed, and fields such as appCode are not written.
		for (Map.Entry<String, Object> entry : entrySet()) {
			Element element = root.addElement(entry.getKey());
			// A null value leaves an empty element rather than the text null.
			if (entry.getValue() != null) {
				element.setText(entry.getValue().toString());
			}
		}
		return document.asXML();
	}

	/**
	 * 按UTF-8编码转化为xml
	 */
	public String toXml() {
		return toXml("UTF-8");
	}

	public String toJson() {
		// Jackson serializes this object as a map, so the JSON holds only the entries and none of
		// the default* or app* fields.
		return JsonHelper.encodeObject2Json(this);
	}

	public List<?> getDefaultAList() {
		return defaultAList;
	}

	public void setDefaultAList(List<?> alist) {
		this.defaultAList = alist;
	}

	public List<?> getDefaultBList() {
		return defaultBList;
	}

	public void setDefaultBList(List<?> blist) {
		this.defaultBList = blist;
	}

	public String getDefaultJson() {
		return defaultJson;
	}

	public void setDefaultJson(String json) {
		this.defaultJson = json;
	}

	public BasePo getDefaultPo() {
		return defaultPo;
	}

	public void setDefaultPo(BasePo po) {
		this.defaultPo = po;
	}

	public Pagination getDefaultPage() {
		return defaultPage;
	}

	public void setDefaultPage(Pagination page) {
		this.defaultPage = page;
	}

	public List<Object> getDefaultJsonList() {
		return defaultJsonList;
	}

	@SuppressWarnings("unchecked")
	public void setDefaultJsonList(List<?> li) {
		// The given list object itself is stored, not a copy.
		this.defaultJsonList = (List<Object>) li;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public String getAppMsg() {
		return appMsg;
	}

	public void setAppMsg(String appMsg) {
		this.appMsg = appMsg;
	}
}
