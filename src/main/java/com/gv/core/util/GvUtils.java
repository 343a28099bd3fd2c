package com.gv.core.util;

import com.gv.core.util.properties.PropertiesHelper;

/**
 * 公用工具
 */
public class GvUtils {

	/**
	 * 读取classpath中的esb.properties
	 */
	public static PropertiesHelper esbPropertiesHelper = new PropertiesHelper("esb.properties");

}
