/*
 * Signals a missing required value with a fixed Chinese message; the message also names the class
 * or field when one is passed.
 */
package com.gv.core.exception;

/**
 * 空异常
 */
public class NullAbleException extends RuntimeException {

	/**
	 * 非空字段
	 */
	private String nullField;

	public NullAbleException() {
		super("\n非常遗憾的通知您,程序发生了异常." + "\n" + "异常信息如下:" + "\n" + "对象不能为空,请检查.");
	}

	public NullAbleException(Class<?> cs) {
		super("\n非常遗憾的通知您,程序发生了异常." + "\n" + "异常信息如下:" + "\n" + "对象不能为空,请检查.[" + cs + "]");
	}

	/**
	 * Only this constructor records the field name; the others leave nullField null.
	 */
	public NullAbleException(String pNullField) {
		super("\n非常遗憾的通知您,程序发生了异常." + "\n" + "异常信息如下:" + "\n" + "对象属性["
				+ pNullField + "]不能为空,请检查.");
		this.setNullField(pNullField);
	}

	public String getNullField() {
		return nullField;
	}

	public void setNullField(String nullField) {
		this.nullField = nullField;
	}

}
