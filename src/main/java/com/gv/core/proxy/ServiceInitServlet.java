/*
 * At servlet start-up, stores the web application's Spring context in the shared
 * ServiceConstants.beanFactory, where FacadeHandle later looks up service beans by name.
 */
package com.gv.core.proxy;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * GV-FS项目的Servlet
 * 
 */
public class ServiceInitServlet extends HttpServlet {

	// 日志管理
	private static final Log logger = LogFactory.getLog(ServiceInitServlet.class);

	/**
	 * 容器初始化
	 */
	public void init() throws ServletException {
		ServletContext sc = getServletContext();
		WebApplicationContext wc = null;
		// Only the first initialisation sets the shared context. An existing one is left
		// untouched.
		if (ServiceConstants.beanFactory == null && sc != null) {
			try {
				wc = WebApplicationContextUtils.getRequiredWebApplicationContext(sc);
				ServiceConstants.beanFactory = wc;
				logger.info("****start ServiceInitServlet OK****");
			} catch (IllegalStateException e) {
				// Thrown when no root context is registered. The error is only logged, so
				// beanFactory stays null and later local service calls fail.
				logger.error(" start ServiceInitServlet error :" + e.getMessage());
			}
		}
		logger.info("*** ServiceInitServlet initservlet() end***");
	}

}
