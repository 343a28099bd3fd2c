/*
 * Base for Struts2 actions: it exposes the current servlet request, response, session and context,
 * carries the dto, result, json and page objects, and routes service calls through a local or ESB
 * ServiceProxy. Each call's CallResponse goes through checkError, which sets the DWZ json status
 * and turns failures into ActionException before any data is returned. The request and response
 * fields are captured at construction and refreshed in prepare(). getUserCode and getUser read the
 * request field, so they rely on one of these having run for the current request.
 */
package com.gv.core.web.action;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.CallResponse;
import com.gv.core.datastructure.call.DwzJsonResponse;
import com.gv.core.datastructure.call.StatusCode;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.datastructure.page.Pagination;
import com.gv.core.exception.ActionException;
import com.gv.core.proxy.ServiceProxy;
import com.gv.core.util.BeanUtils;
import com.gv.core.util.ObjectUtils;
import com.opensymphony.xwork2.Action;
import com.opensymphony.xwork2.ActionSupport;
import com.opensymphony.xwork2.Preparable;

import javax.annotation.Resource;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.springframework.context.annotation.Scope;

/**
 * Spring's prototype scope makes a new instance for each lookup, so each one gets its own copy of
 * the mutable fields below.
 */
@Scope("prototype")
public class BaseAction extends ActionSupport implements Action, Preparable {
	
	private static final Log logger = LogFactory.getLog(BaseAction.class);

	/**
     * ServiceProxy 本地的接口 
     */
    @Resource
    protected ServiceProxy serviceProxyLocal;
    
    /**
     * ServiceProxy 连接ESB的接口 
     */
    @Resource
    protected ServiceProxy serviceProxyFromESB;

    /**
     * Looked up on each call from Struts' thread-bound context, unlike the request field, which is
     * only set at construction and in prepare().
     */
    public HttpServletRequest getRequest() {
        return ServletActionContext.getRequest();
    }

    public HttpServletResponse getResponse() {
        return ServletActionContext.getResponse();
    }

    /**
     * Uses getSession() without arguments, which creates a session if none exists.
     */
    public HttpSession getSession() {
        return getRequest().getSession();
    }

    /**
     * Captured when the instance is built; prepare() and setServletContext may replace it.
     */
    protected ServletContext servletContext = ServletActionContext.getServletContext();

    /**
     * Falls back to a fresh lookup when the field is null, without storing the result.
     */
    public ServletContext getServletContext() {
        if (servletContext == null) {
            return ServletActionContext.getServletContext();
        }
        return servletContext;
    }

    public void setServletContext(ServletContext servletContext) {
        this.servletContext = servletContext;
    }

    /**
     * Both are captured at construction from the thread-bound context and refreshed by prepare();
     * getUserCode and getUser read the request field rather than calling getRequest().
     */
    protected HttpServletResponse response = ServletActionContext.getResponse();

    protected HttpServletRequest request = ServletActionContext.getRequest();

    /**
     * Both start as empty BaseDto objects, so the fields and getters are non-null until a setter
     * replaces them.
     */
    public Dto dto = new BaseDto();
    
    public Dto result = new BaseDto();
    
    public Dto getDto() {
        return dto;
    }

    public void setDto(Dto dto) {
        this.dto = dto;
    }
    public Dto getResult() {
        return result;
    }
    public void setResult(Dto result) {
        this.result = result;
    }

    // **************************
    // json format
    // **************************
    // dwz框架专用的json格式
    public DwzJsonResponse json = new DwzJsonResponse();
    
    public BaseAction() {
        super();
    }

    public DwzJsonResponse getJson() {
        return json;
    }
    
    public void setJson(DwzJsonResponse json) {
        this.json = json;
    }
    
    /**
     * No initializer, so it is null unless the framework or a subclass sets it.
     */
    public Pagination page;

    /**
     * Protected string constants for subclasses, alongside the result names Action defines.
     */
    protected static final String BFEDIT = "bfedit";

    protected static final String BFADD = "bfadd";

    protected static final String LIST = "list";

    protected static final String JSON = "json";

    protected static final String AJAX = "ajax";

    protected static final String CALLBACK = "callback";

    protected static final String OK = "ok";

    protected static final String ADD = "add";

    protected static final String UPDATE = "update";

    protected static final String CLOSE = "close";

    protected static final String RESULT = "result";

    protected static final String BFUPDATE = "bfupdate";

    protected static final String SELECT = "select";

    protected static final String SEARCH = "search";

    protected static final String VIEW = "view";
    
    /**
     * 错误处理方法
     * @param responseEvent Service调用结果
     * @throws ActionException 抛出异常
     */
    protected void checkError(CallResponse<?> responseEvent) throws ActionException {
        // Order of checks: an exception in the response wins. Otherwise a Dto payload with a
        // non-empty app code sets that code and message, and any other payload, including null,
        // sets M_Success. For example, data carrying code X and message Y yields status X with
        // message Y and no exception.
        try {
            Throwable ex = responseEvent.getException();
            if (ex != null) {
                logger.error("get Exception from CallResponse Evente:"+ex.getMessage());
                logger.error(ex);
                this.json.reSetStatusCode(StatusCode.S_SystemError, "系统错误");
                // The thrown ActionException carries ex's message and ex itself as its cause.
                throw new ActionException(ex.getMessage(), ex);
            }else{
                Object obj = responseEvent.getData();
                if(null != obj && obj instanceof Dto){
                    Dto dto = (Dto)obj;
                    if(ObjectUtils.isNotEmpty(dto.getAppCode())){
                        this.json.reSetStatusCode(dto.getAppCode(), dto.getAppMsg());
                    }else{
                        this.json.reSetStatusCode(StatusCode.M_Success);
                    }
                }else{
                    this.json.reSetStatusCode(StatusCode.M_Success);
                }
            }
        } catch (NullPointerException e) {
            // Any NullPointerException inside the block, such as one from a null responseEvent or
            // json, lands here and sets the system-error status.
            this.json.reSetStatusCode(StatusCode.S_SystemError, "系统错误");
            // The ActionException receives the NullPointerException's own cause, not the exception
            // itself.
            throw new ActionException(e.getMessage(), e.getCause());
        }
    }
    /**
     * 获取当前用户编号
     * @return 当前用户编号
     * @throws ActionException 转换异常
     */
    public String getUserCode() throws ActionException {
        // Reads the id field of the USER request attribute through BeanUtils.getFieldValue; any
        // exception it throws sets the system-error status and becomes an ActionException carrying
        // that exception's cause.
        Object obj = request.getAttribute("USER");
        Object value;
        try {
            value = BeanUtils.getFieldValue(obj, "id");
        } catch (Exception ex) {
            this.json.reSetStatusCode(StatusCode.S_SystemError, "系统错误");
            throw new ActionException(ex.getMessage(), ex.getCause());
        }
        // The id is returned as its toString(), so a numeric id 42 becomes "42".
        return value.toString();
    }

    /**
     * 获取当前用户信息
     * @return 当前用户信息
     * @throws ActionException 返回异常
     */
    public Object getUser() throws ActionException {
        // Returns whatever the USER attribute holds, or null if it is unset.
        return request.getAttribute("USER");
    }

    /**
     * 执行服务调用方法
     * @param serviceId 调用目标id
     * @param methodName 方法名
     * @param dto 参数
     * @return 调用结果
     * @throws ActionException 执行异常
     */
    protected Object doService(String serviceId, String methodName, Dto dto) throws ActionException {
        // checkError runs before the data is read, so an error response throws and returns
        // nothing, while a normal one leaves its status in json.
        CallResponse<?> callEvent= serviceProxyLocal.doService(serviceId, methodName, dto);
        this.checkError(callEvent);
        return callEvent.getData();
    }

    /**
     * 执行调用方法
     * @param serviceProxy 代理
     * @param serviceId 调用目标id
     * @param methodName 方法名
     * @param dto 参数
     * @return 调用结果
     * @throws ActionException 执行异常
     */
    protected Object doService(ServiceProxy serviceProxy, String serviceId, String methodName, Dto dto)
            throws ActionException {
        // Same flow as the local variant, but with a proxy the caller supplies.
        CallResponse<?> callEvent = serviceProxy.doService(serviceId, methodName, dto);
        this.checkError(callEvent);
        return callEvent.getData();
    }

    /**
     * 执行调用方法ESB方法
     * @param serviceId 调用目标id
     * @param methodName 方法名
     * @param dto 参数
     * @return 调用结果
     * @throws ActionException 执行异常
     */
    protected Object doESBService(String serviceId, String methodName, Dto dto) throws ActionException {
        // Same flow, routed through the ESB proxy.
        CallResponse<?> callEvent = serviceProxyFromESB.doService(serviceId, methodName, dto);
        this.checkError(callEvent);
        return callEvent.getData();
    }

    /**
     * Struts calls prepare() before the action method when the prepare interceptor is in the
     * stack, renewing the three fields captured at construction for the current request.
     */
    @Override
    public void prepare() throws ActionException {
        this.servletContext = ServletActionContext.getServletContext();
        this.response = ServletActionContext.getResponse();
        this.request = ServletActionContext.getRequest();
    }
    
    /**
     * Plain properties with public setters, which Struts' parameter binding can fill: id, keyword,
     * gids as an array and ids as one string.
     */
    protected String id;
    
    public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	protected String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

	protected String[] gids;

	protected String ids;

	public String[] getGids() {
		return gids;
	}

	public void setGids(String[] gids) {
		this.gids = gids;
	}

	public String getIds() {
		return ids;
	}

	public void setIds(String ids) {
		this.ids = ids;
	}
	
	public Pagination getPage() {
		return page;
	}

	public void setPage(Pagination page) {
		this.page = page;
	}
}
