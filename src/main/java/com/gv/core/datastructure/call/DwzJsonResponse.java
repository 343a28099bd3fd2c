/*
 * Builds the JSON reply for the page. The reply holds a numeric status code, a message, and a
 * callback type with the nav tab id, forward URL and rel that go with it. The string constructor
 * and both reSetStatusCode overloads map a StatusCode value to 200 or 300 and take the message
 * from StatusCode.getName. The do* methods set callbackType and its targets. toJson then passes
 * the whole object to JsonHelper.
 */
package com.gv.core.datastructure.call;

import com.gv.core.util.json.JsonHelper;

import java.io.Serializable;

/**
 * statusCode：200成功；300失败；301会话超时；<br/>
 * 3XX：都返回message信息；2XX：返回message信息
 * 
 */
public class DwzJsonResponse implements Serializable {
	/**
	 * 关闭当前提示页面跳转页面，显示新页面
	 */
	public static String CALLBACK_CLOSE = "closeCurrent";
	/**
	 * 留在本页面方式，页面不关闭。并根据forwardUrl，重新加载ajax动态加载本页面内容
	 */
	public static String CALLBACK_FORWARD = "forward";

	/**
	 * 状态码OK
	 */
	public static int STATUS_CODE_OK = 200;

	/**
	 * 状态码错误
	 */
	public static int STATUS_CODE_ERROR = 300;

	/**
	 * 会话超时
	 */
	public static int STATUS_CODE_TIMEOUT = 301;

	/**
	 * 操作后statusCode的值，不同的值，有不同的操作
	 */
	private int statusCode = STATUS_CODE_OK;

	/**
	 * 返回给用户的信息
	 */
	private String message = "操作成功";
	
	/**
	 * Target tab id; it is null by default and set only by setNavTabId or the do* overloads that
	 * take one.
	 */
	private String navTabId;

	/**
	 * 服务器返回回调函数方式
	 */
	private String callbackType = CALLBACK_CLOSE;
	
	/**
	 * URL for the forward callback; only setForwardUrl and doForwardUrl set it, so it stays null
	 * otherwise.
	 */
	private String forwardUrl;
	
	public DwzJsonResponse() {

    }
	
    /**
     * Only "000" gives 200; any other code, null included, gives 300. The message is whatever
     * getName returns, so "102" yields 300 with its text, while "300" or an unknown code yields
     * 300 with an empty message.
     */
    public DwzJsonResponse(String returnCode) {

        if( StatusCode.M_Success.equals( returnCode )) {
            this.statusCode = STATUS_CODE_OK;
        } else {
            this.statusCode = STATUS_CODE_ERROR ;
        }

        this.message = StatusCode.getName( returnCode );
    }
    
    public void reSetStatusCode(String returnCode ) {
        if( StatusCode.M_Success.equals( returnCode )) {
            this.statusCode = STATUS_CODE_OK;
        } else {
            this.statusCode = STATUS_CODE_ERROR ;
        }

        this.message = StatusCode.getName( returnCode );
    }

    /**
     * @param returnCode    返回码
     * @param moreMessage   更多信息
     */
    public void reSetStatusCode( String returnCode, String moreMessage ) {
        if( StatusCode.M_Success.equals( returnCode )) {
            this.statusCode = STATUS_CODE_OK;
        } else {
            this.statusCode = STATUS_CODE_ERROR ;
        }
        if ( null == moreMessage || moreMessage.length() == 0 ) {

            this.message = StatusCode.getName( returnCode );
        } else {
            this.message = moreMessage;
        }
    }
    
	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getNavTabId() {
		return navTabId;
	}

	public void setNavTabId(String navTabId) {
		this.navTabId = navTabId;
	}

	public String getCallbackType() {
		return callbackType;
	}

	public void setCallbackType(String callbackType) {
		this.callbackType = callbackType;
	}
	
	public String getForwardUrl() {
		return forwardUrl;
	}
	public void setForwardUrl(String forwardUrl) {
		this.forwardUrl = forwardUrl;
	}

	/**
	 * 转换对象为 Json对象,给服务器返回给界面数据
	 * @return String 转换后的Json对象
	 */
	public String toJson() {
		return JsonHelper.encodeObject2Json(this);
	}
	
	/**
	 * Clears callbackType so it matches neither CALLBACK_CLOSE nor CALLBACK_FORWARD; navTabId and
	 * forwardUrl keep their values unless the overload passes a new tab id.
	 */
	public void doNavTabTodo(){
		this.callbackType = "";
	}
	
	public void doNavTabTodo(String navTabId){
		this.callbackType = "";
		this.navTabId = navTabId;
	}
	
	public void doClose(){
		this.callbackType = CALLBACK_CLOSE;
	}
	
	public void doClose(String navTabId){
		this.callbackType = CALLBACK_CLOSE;
		this.navTabId = navTabId;
	}

	
	public void doForward(){
		this.callbackType = CALLBACK_FORWARD;
	}
	
	public void doForward(String navTabId){
		this.callbackType = CALLBACK_FORWARD;
		this.navTabId = navTabId;
	}

	/**
	 * Sets the forward callback with this URL and resets navTabId to an empty string, so no tab id
	 * set earlier goes out with the URL.
	 */
	public void doForwardUrl(String forwardUrl) {
		this.callbackType = CALLBACK_FORWARD;
		this.forwardUrl = forwardUrl;
		this.navTabId = "";
	}

	/**
	 * Set only through setRel; no other method here reads or writes it.
	 */
	private String rel;

	public String getRel() {
		return rel;
	}

	public void setRel(String rel) {
		this.rel = rel;
	}
}
