/*
 * Serializable holder of one field name, read through getField; only subclasses or same-package
 * code can assign it.
 */
package com.gv.core.hibernate3;

import java.io.Serializable;

/**
 * 条件分类
 */
public class Condition implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String field;

	/**
	 * 获取字段
	 */
	public String getField() {
		return field;
	}
}
