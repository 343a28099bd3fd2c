package com.gv.core.datastructure;

/**
 * 外键接口
 */
public interface Key extends Dto {
	/**
	 * 验证是否为空的接口方法
	 */
	void validateNullAble();
}
