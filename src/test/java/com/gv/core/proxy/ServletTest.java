/*
 * Runs ServiceInitServlet inside an embedded Jetty server, and ServiceRegistServlet against the
 * in-process EsbServer, then checks the static wiring each leaves behind. Both tests change
 * process-wide state, ServiceConstants.beanFactory and GvUtils.esbPropertiesHelper, and restore it
 * in finally blocks so other test classes are unaffected.
 */
package com.gv.core.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gv.core.EchoService;
import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.proxy.impl.ServiceProxyLocalImpl;
import com.gv.core.util.GvUtils;
import com.gv.core.util.properties.PropertiesHelper;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.GenericWebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

import stubs.EsbServer;

/**
 * ServiceInitServlet in a servlet container, ServiceRegistServlet against the ESB
 * stand-in.
 */
public class ServletTest {

	@Test
	public void serviceInitServletHandsTheWebContextToServiceCalls() throws Exception {
		GenericWebApplicationContext context = new GenericWebApplicationContext();
		context.registerBean("web.bean", EchoService.class);
		ServletContextHandler handler = new ServletContextHandler();
		// On server start, ContextLoaderListener refreshes the given context and stores it as the
		// servlet context's root web application context.
		handler.addEventListener(new ContextLoaderListener(context));
		ServletHolder holder = new ServletHolder(new ServiceInitServlet());
		// A non-negative init order makes Jetty initialise the servlet at startup, after the
		// listener, so beanFactory is already set when server.start returns.
		holder.setInitOrder(1);
		handler.addServlet(holder, "/init");
		// Port 0 binds any free port; the test sends no request and only needs startup.
		Server server = new Server(0);
		server.setHandler(handler);
		// Cleared first, so the assertSame below proves that the servlet set it.
		ServiceConstants.beanFactory = null;
		server.start();
		try {
			// The servlet is expected to publish the very instance the listener stored, not a
			// copy.
			assertSame(WebApplicationContextUtils.getWebApplicationContext(handler.getServletContext()), ServiceConstants.beanFactory);
			BaseDto dto = new BaseDto();
			dto.put("name", "web");
			// A plain local proxy call then resolves web.bean through that published context.
			assertEquals("hello web", ((Dto) new ServiceProxyLocalImpl().doService("web.bean", "echo", dto).getData()).get("reply"));
		} finally {
			server.stop();
			ServiceConstants.beanFactory = null;
		}
	}

	@Test
	public void registServletPostsToTheFirstEsbOnlyWhenAutoregistIsOn() throws Exception {
		EsbServer esb = new EsbServer(18765);
		// Kept so that both the second init and the finally block can put the real settings back.
		PropertiesHelper settings = GvUtils.esbPropertiesHelper;
		try {
			// The anonymous subclass overrides only esb.autoregist, to "false"; every other key is
			// read from esb.properties as usual.
			GvUtils.esbPropertiesHelper = new PropertiesHelper("esb.properties") {
				public String getValue(String key) {
					return "esb.autoregist".equals(key) ? "false" : super.getValue(key);
				}
			};
			new ServiceRegistServlet().init();
			// With autoregist off, init must post nothing to the server.
			assertTrue(esb.getRegistrations().isEmpty());

			GvUtils.esbPropertiesHelper = settings;
			new ServiceRegistServlet().init();
			// The first recorded post carries appkey, appurl and appname, with appname already
			// decoded back to its original characters by EsbServer.
			assertTrue(esb.getRegistrations().size() > 0);
			assertEquals("app", esb.getRegistrations().get(0).get("appkey"));
			assertEquals("http://localhost:8081/app", esb.getRegistrations().get(0).get("appurl"));
			assertEquals("测试系统", esb.getRegistrations().get(0).get("appname"));
		} finally {
			GvUtils.esbPropertiesHelper = settings;
			esb.stop();
		}
	}
}
