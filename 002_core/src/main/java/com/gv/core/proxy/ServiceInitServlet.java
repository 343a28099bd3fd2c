package com.gv.core.proxy;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class ServiceInitServlet extends HttpServlet {

	private static final Log logger = LogFactory.getLog(ServiceInitServlet.class);
	
	public void init() throws ServletException {
		ServletContext sc = getServletContext();
		WebApplicationContext wc = null;
		if (ServiceConstants.beanFactory == null) {
			if (sc != null) {
				try {
					wc = WebApplicationContextUtils.getRequiredWebApplicationContext(sc);
				} catch (IllegalStateException e) {
					logger.info((" start ServiceInitServlet error :" + e.getMessage()));
				}
				ServiceConstants.beanFactory = wc;
				logger.info("****start ServiceInitServlet OK****");
			}
		}
		logger.info("*** ServiceInitServlet initservlet() end***");
	}
}
