/*
 * Builds the JSON reply for an ajax action, holding a numeric status code, a message, a callback
 * type, a target navTab id, a forward URL and rel. The constructor and reSetStatusCode turn a
 * StatusCode string into 200 or 300 and take the message from StatusCode.getName. The do* methods
 * set callbackType and, optionally, navTabId together, and toJson serializes the object through
 * JsonHelper. Defaults are status 200, message 操作成功 and callbackType closeCurrent.
 */
package com.gv.core.datastructure.call;

import com.gv.core.util.json.JsonHelper;

import java.io.Serializable;

/**
 * <B>说明：</B> 通过json向客户返回的消息对象
 * 
 */
public class DwzJsonResponse implements Serializable {
	/**
	 * Values written to callbackType by doClose, doForward and doForwardUrl.
	 */
	public static String CALLBACK_CLOSE = "closeCurrent";
	public static String CALLBACK_FORWARD = "forward";
	/**
	 * The code-based constructor and reSetStatusCode set only 200 or 300; 301 is reached only
	 * through setStatusCode.
	 */
	public static int STATUS_CODE_OK = 200;
	public static int STATUS_CODE_ERROR = 300;
	public static int STATUS_CODE_TIMEOUT = 301;

	public DwzJsonResponse() {
	}

	/**
	 * Any code other than "200", null included, gives status 300. For example "102" gives 300 with
	 * 您要的已数据不存在, while "300" gives 300 and an empty message because getName has no entry for it.
	 */
	public DwzJsonResponse(String code) {
		if ("200".equals(code))
			statusCode = STATUS_CODE_OK;
		else
			statusCode = STATUS_CODE_ERROR;
		message = StatusCode.getName(code);
	}

	public void reSetStatusCode(String code) {
		if ("200".equals(code))
			statusCode = STATUS_CODE_OK;
		else
			statusCode = STATUS_CODE_ERROR;
		message = StatusCode.getName(code);
	}

	/**
	 * A null or empty message falls back to StatusCode.getName(code), so reSetStatusCode("200",
	 * "") yields the message 操作成功.
	 */
	public void reSetStatusCode(String code, String message) {
		if ("200".equals(code))
			statusCode = STATUS_CODE_OK;
		else
			statusCode = STATUS_CODE_ERROR;
		if (message == null || message.length() == 0) {
			this.message = StatusCode.getName(code);
		} else {
			this.message = message;
		}
	}

	/**
	 * 状态码
	 */
	private int statusCode = STATUS_CODE_OK;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * 消息
	 */
	private String message = "操作成功";

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * 同导航条的ID
	 */
	private String navTabId;

	public String getNavTabId() {
		return navTabId;
	}

	public void setNavTabId(String navTabId) {
		this.navTabId = navTabId;
	}

	/**
	 * callbackType 由closeCurrent, forward
	 * 
	 * @see DwzJsonResponse#CALLBACK_CLOSE
	 * @see DwzJsonResponse#CALLBACK_FORWARD
	 */
	private String callbackType = CALLBACK_CLOSE;

	public String getCallbackType() {
		return callbackType;
	}

	public void setCallbackType(String callbackType) {
		this.callbackType = callbackType;
	}

	/**
	 * forwardUrl="/user/listUser2"
	 */
	private String forwardUrl;

	public String getForwardUrl() {
		return forwardUrl;
	}

	public void setForwardUrl(String forwardUrl) {
		this.forwardUrl = forwardUrl;
	}

	/**
	 * 对象变json
	 * 
	 * @return String
	 */
	public String toJson() {
		String strJson = null;
		strJson = JsonHelper.encodeObject2Json(this);
		return strJson;
	}
	
	/**
	 * 仅在指定的这个navTab中重新加载
	 * */
	public void doNavTabTodo(){
		// Sets callbackType to the empty string, which is neither CALLBACK_CLOSE nor
		// CALLBACK_FORWARD, and leaves navTabId as it was.
		callbackType = "";
	}
	
	/**
	 * 仅在指定的这个navTab中重新加载
	 * */
	public void doNavTabTodo(String navTabId){
		callbackType = "";
		this.navTabId = navTabId;
	}


	/**
	 * 表示ajax请求执行成功后会关闭当前本地窗口
	 * */
	public void doClose() {
		callbackType = CALLBACK_CLOSE;
	}

	/**
	 * 表示ajax请求执行成功后会关闭当前本地窗口
	 * */
	public void doClose(String navTabId) {
		callbackType = CALLBACK_CLOSE;
		this.navTabId = navTabId;
	}

	/**
	 * 表示ajax请求执行成功后会自动刷新指定navTab或dialog的id表示
	 * */
	public void doForward() {
		callbackType = CALLBACK_FORWARD;
	}

	/**
	 * 表示ajax请求执行成功后会自动刷新指定navTab或dialog的id表示
	 * 
	 * @param navTabId
	 */
	public void doForward(String navTabId) {
		callbackType = CALLBACK_FORWARD;
		this.navTabId = navTabId;
	}

	/**
	 * 表示ajax请求执行成功后强行指定navTab或dialog自动刷新。
	 * */
	public void doForwardUrl(String forwardUrl) {
		// Clears navTabId to an empty string so that a tab id set earlier does not travel with the
		// forwardUrl.
		callbackType = CALLBACK_FORWARD;
		this.forwardUrl = forwardUrl;
		this.navTabId = "";
	}

	private String rel;

	public String getRel() {
		return rel;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}
}
