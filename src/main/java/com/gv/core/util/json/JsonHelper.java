/*
 * Turns objects into JSON text through one shared Jackson ObjectMapper.
 */
package com.gv.core.util.json;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Json转换工具类
 */
public class JsonHelper {

	private static final ObjectMapper mapper = new ObjectMapper();

	/**
	 * 把Bean或Map转换为Json字符串
	 * 
	 * @param obj 要转换的对象
	 * @return String Json字符串
	 */
	public static String encodeObject2Json(Object obj) {
		try {
			return mapper.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			// Jackson's checked exception is rethrown unchecked, so callers such as BaseDto.toJson
			// need no throws clause.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
