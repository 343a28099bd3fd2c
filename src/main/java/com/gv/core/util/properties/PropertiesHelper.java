/*
 * Loads one properties file from the classpath when constructed and answers lookups from it. A
 * missing or unreadable file is only logged, and every lookup then returns null.
 */
package com.gv.core.util.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 读取classpath中的properties文件
 */
public class PropertiesHelper {

	private static final Log logger = LogFactory.getLog(PropertiesHelper.class);

	private Properties properties = new Properties();

	/**
	 * @param fileName classpath中的文件名，文件不存在时所有值为null
	 */
	public PropertiesHelper(String fileName) {
		// The name is resolved by this class's loader, so it is relative to the classpath root and
		// takes no leading slash.
		InputStream in = PropertiesHelper.class.getClassLoader().getResourceAsStream(fileName);
		if (in == null) {
			logger.error(fileName + "不存在");
			return;
		}
		try {
			properties.load(in);
			in.close();
		} catch (IOException e) {
			logger.error(fileName + "读取失败", e);
		}
	}

	/**
	 * @return key对应的值，没有时为null
	 */
	public String getValue(String key) {
		return properties.getProperty(key);
	}
}
