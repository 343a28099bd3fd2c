/*
 * Maps status code names to three-digit string values and those values to Chinese messages.
 * getValue and isValidName go from a constant's name to its value or a yes/no. getName and
 * isValidValue go from a value back to message text or a yes/no. The static strings are the only
 * shared state, and DwzJsonResponse reads M_Success and getName from here.
 */
package com.gv.core.datastructure.call;

import java.io.Serializable;

/**
 * 数据字段编码，请修改 StatusCode.getValue，
 */
public class StatusCode implements Serializable {
	// 000为成功
	public static final String M_Success = "000";
	// 300为失败
	public static final String M_Failure = "300";
	// 101 值无权限
	public static final String M_Auth = "101";
	// 102 值数据不存在
	public static final String M_NoDataExist = "102";
	// 103 值数据库主键等已存在
	public static final String M_PrimaryKeyExist = "103";
	// 104 值数据库其他关联已存在
	public static final String M_AssociatedExist = "104";
	// 201 值参数错误
	public static final String S_ParameterError = "201";
	// 202 系统内部错误
	public static final String S_SystemError = "202";
	
	/**
	 * 取得某字段的值
	 * 
	 * @param aName 名称
	 * @return 该字段的值
	 */
	public final String getValue(String aName) {
		// Matching ignores case, so "m_success" gives "000". Any unknown name gives "999", which
		// none of the constants hold. A null name throws NullPointerException.
		if (aName.equalsIgnoreCase("M_Success")) {
			return M_Success;
		} else if (aName.equalsIgnoreCase("M_Failure")) {
			return M_Failure;
		} else if (aName.equalsIgnoreCase("M_Auth")) {
			return M_Auth;
		} else if (aName.equalsIgnoreCase("M_NoDataExist")) {
			return M_NoDataExist;
		} else if (aName.equalsIgnoreCase("M_PrimaryKeyExist")) {
			return M_PrimaryKeyExist;
		} else if (aName.equalsIgnoreCase("M_AssociatedExist")) {
			return M_AssociatedExist;
		} else if (aName.equalsIgnoreCase("S_ParameterError")) {
			return S_ParameterError;
		} else if (aName.equalsIgnoreCase("S_SystemError")) {
			return S_SystemError;
		} else {
			return "999";
		}

	}

	/**
	 * M_Failure has no branch here, so "300" gives an empty string, as do unknown and null values.
	 * equals is called on the constant, so a null value is never dereferenced.
	 */
	public final static String getName(String value) {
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
	 * Unlike getValue, this match is case-sensitive: "M_Success" is valid but "m_success" is not,
	 * although getValue maps both to "000". A null name throws NullPointerException.
	 */
	public boolean isValidName(String aName) {
		if (aName.equals("M_Success")) {
			return true;
		}
		if (aName.equals("M_Failure")) {
			return true;
		}
		if (aName.equals("M_Auth")) {
			return true;
		}
		if (aName.equals("M_NoDataExist")) {
			return true;
		}
		if (aName.equals("M_PrimaryKeyExist")) {
			return true;
		}
		if (aName.equals("M_AssociatedExist")) {
			return true;
		}
		if (aName.equals("S_ParameterError")) {
			return true;
		}
		if (aName.equals("S_SystemError")) {
			return true;
		}
		return false;
	}

	/**
	 * 判断字段值是否正确
	 * 
	 * @param aValue
	 *            字段值
	 * @return 布尔值：是否正确
	 */
	public boolean isValidValue(String aValue) {
		// A null value returns false, since each check calls equals on the constant.
		if (M_Success.equals(aValue)) {
			return true;
		}
		if (M_Failure.equals(aValue)) {
			return true;
		}
		if (M_Auth.equals(aValue)) {
			return true;
		}
		if (M_NoDataExist.equals(aValue)) {
			return true;
		}
		if (M_PrimaryKeyExist.equals(aValue)) {
			return true;
		}
		if (M_AssociatedExist.equals(aValue)) {
			return true;
		}
		if (S_ParameterError.equals(aValue)) {
			return true;
		}
		if (S_SystemError.equals(aValue)) {
			return true;
		}
		return false;
	}
}
