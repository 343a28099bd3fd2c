/*
 * Maps status-code names such as M_Auth to three-digit code strings, maps code strings to Chinese
 * user messages, and checks whether a name or code is one of the eight defined. getName is static
 * and is what DwzJsonResponse calls, while getValue, isValidName and isValidValue need an
 * instance.
 */
package com.gv.core.datastructure.call;

import java.io.Serializable;

/**
 * <B>说明：</B> 状态码
 * 
 */
public class StatusCode implements Serializable {

	/* 成功 200 */
	public static final String M_Success = "200";

	/* 失败 300 */
	public static final String M_Failure = "300";

	/* 没有可操作的权限 101*/
	public static final String M_Auth = "101";

	/* 所查询、编辑、删除的数据不存在 102*/
	public static final String M_NoDataExist = "102";

	/* 相关的字段值的数据已存在 103*/
	public static final String M_PrimaryKeyExist = "103";

	/* 相关的其他字段级别的数据已存在 104*/
	public static final String M_AssociatedExist = "104";

	/* 参数错误 201*/
	public static final String S_ParameterError = "201";

	/* 系统内部错误 202*/
	public static final String S_SystemError = "202";

	/**
	 * Matches the name case-insensitively, so "m_auth" returns "101". An unknown name returns
	 * "999", and a null name throws NullPointerException because equalsIgnoreCase is called on it.
	 */
	public final String getValue(String name) {
		if (name.equalsIgnoreCase("M_Success")) {
			return M_Success;
		} else if (name.equalsIgnoreCase("M_Failure")) {
			return M_Failure;
		} else if (name.equalsIgnoreCase("M_Auth")) {
			return M_Auth;
		} else if (name.equalsIgnoreCase("M_NoDataExist")) {
			return M_NoDataExist;
		} else if (name.equalsIgnoreCase("M_PrimaryKeyExist")) {
			return M_PrimaryKeyExist;
		} else if (name.equalsIgnoreCase("M_AssociatedExist")) {
			return M_AssociatedExist;
		} else if (name.equalsIgnoreCase("S_ParameterError")) {
			return S_ParameterError;
		} else if (name.equalsIgnoreCase("S_SystemError")) {
			return S_SystemError;
		} else {
			return "999";
		}
	}

	/**
	 * Accepts null because each constant is the receiver of equals. M_Failure ("300") has no
	 * message and, like any unknown code, maps to the empty string.
	 */
	public static final String getName(String value) {
		if (M_Success.equals(value)) {
			return "操作成功";
		} else if (M_Auth.equals(value)) {
			return "没有操作权限";
		} else if (M_NoDataExist.equals(value)) {
			return "您要的已数据不存在";
		} else if (M_PrimaryKeyExist.equals(value)) {
			return "相关的字段的数据已存在";
		} else if (M_AssociatedExist.equals(value)) {
			return "其他相关的数据已存在";
		} else if (S_ParameterError.equals(value)) {
			return "参数错误";
		} else if (S_SystemError.equals(value)) {
			return "系统内部错误";
		} else {
			return "";
		}
	}

	/**
	 * <P>
	 * 判断name的合法性
	 * </P>
	 * 
	 * @param name
	 */
	public boolean isValidName(String name) {
		// This comparison is case-sensitive, unlike getValue, so "m_auth" is rejected here
		// although getValue accepts it; a null name throws NullPointerException.
		if (name.equals("M_Success")) {
			return true;
		} else if (name.equals("M_Failure")) {
			return true;
		} else if (name.equals("M_Auth")) {
			return true;
		} else if (name.equals("M_NoDataExist")) {
			return true;
		} else if (name.equals("M_PrimaryKeyExist")) {
			return true;
		} else if (name.equals("M_AssociatedExist")) {
			return true;
		} else if (name.equals("S_ParameterError")) {
			return true;
		} else if (name.equals("S_SystemError")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * <P>
	 * 判断code的码值合法性
	 * </P>
	 * 
	 * @param value
	 */
	public boolean isValidValue(String value) {
		// Accepts exactly the eight constant values, "300" included, and returns false for null
		// because the constants call equals.
		if (M_Success.equals(value)) {
			return true;
		} else if (M_Failure.equals(value)) {
			return true;
		} else if (M_Auth.equals(value)) {
			return true;
		} else if (M_NoDataExist.equals(value)) {
			return true;
		} else if (M_PrimaryKeyExist.equals(value)) {
			return true;
		} else if (M_AssociatedExist.equals(value)) {
			return true;
		} else if (S_ParameterError.equals(value)) {
			return true;
		} else if (S_SystemError.equals(value)) {
			return true;
		} else {
			return false;
		}
	}
}
