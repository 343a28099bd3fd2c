/*
 * Exercises the service proxies and BaseServiceImpl's ESB helpers against one Spring context and a
 * second HTTP server on a free localhost port. start builds the context and publishes it through
 * ServiceConstants.beanFactory. It then exports the two local proxy implementations over
 * HttpInvoker under /proxy and /httpinvoke, and maps application key "app" to those URLs in
 * ServiceConstants.applicationsMap. Every test depends on that shared static state, and stop
 * clears it. Because the exported proxies run in this JVM, calls forwarded over HTTP are answered
 * from the same static bean factory.
 */
package com.gv.core.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gv.core.EchoService;
import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.CallResponse;
import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.GeneralFailureException;
import com.gv.core.exception.RemoteAccessException;
import com.gv.core.exception.ServiceException;
import com.gv.core.proxy.httpinvoke.HttpInvokeServiceProxy;
import com.gv.core.proxy.httpinvoke.impl.HttpInvokeServiceProxyESBImpl;
import com.gv.core.proxy.httpinvoke.impl.HttpInvokeServiceProxyLocalImpl;
import com.gv.core.proxy.impl.ServiceProxyESBImpl;
import com.gv.core.proxy.impl.ServiceProxyLocalImpl;
import com.gv.core.service.impl.BaseServiceImpl;

import java.net.InetSocketAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.remoting.httpinvoker.SimpleHttpInvokerServiceExporter;

import com.sun.net.httpserver.HttpServer;

/**
 * Local calls, ESB calls over HttpInvoker to a second application on localhost, and
 * BaseServiceImpl's ESB calls.
 */
@SuppressWarnings("deprecation")
public class ServiceCallTest {

	/**
	 * Empty subclass, so that BaseServiceImpl's ESB helpers can be registered as a bean and called
	 * unchanged.
	 */
	public static class CallerService extends BaseServiceImpl {
	}

	/**
	 * Shared by all tests. The tests read the part of a bean id before the dot as an application
	 * key: "app" is mapped in start, "other" is not, and "nodot" has none.
	 */
	private static AnnotationConfigApplicationContext context;
	/**
	 * Plays the second application. It is bound to port 0 so the OS picks a free port, which start
	 * reads back to build the URLs.
	 */
	private static HttpServer farApplication;

	@BeforeClass
	public static void start() throws Exception {
		context = new AnnotationConfigApplicationContext();
		// Two beans of the same class under different prefixes, so the outcome of a call depends
		// only on how its id is routed.
		context.registerBean("app.bean", EchoService.class);
		context.registerBean("esb.bean", EchoService.class);
		context.registerBean("serviceProxyFromESB", ServiceProxyESBImpl.class);
		context.registerBean("httpinvokeServiceProxyFromESB", HttpInvokeServiceProxyESBImpl.class);
		context.registerBean("callerService", CallerService.class);
		context.refresh();
		// Publishes the context statically; the local proxies, including the ones exported below,
		// resolve bean ids through it.
		ServiceConstants.beanFactory = context;

		// Port 0 asks for any free port, and a backlog of 0 takes the system default; both are JDK
		// HttpServer conventions.
		farApplication = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		farApplication.createContext("/proxy", exporter(ServiceProxy.class, new ServiceProxyLocalImpl()));
		farApplication.createContext("/httpinvoke", exporter(HttpInvokeServiceProxy.class, new HttpInvokeServiceProxyLocalImpl()));
		farApplication.start();
		// getAddress reports the port actually bound, not the 0 requested.
		String url = "http://localhost:" + farApplication.getAddress().getPort();
		ServiceConstants.applicationsMap.put("app", url + "/proxy");
		// One application under two keys: the plain key, and the key joined to
		// APP_SERVICE_TYPE_HTTPINVOKE with an underscore, one for each kind of ESB proxy tested
		// below.
		ServiceConstants.applicationsMap.put("app_" + ServiceConstants.APP_SERVICE_TYPE_HTTPINVOKE, url + "/httpinvoke");
	}

	/**
	 * SimpleHttpInvokerServiceExporter is itself a JDK HttpHandler, so it can be mounted directly
	 * on the server. afterPropertiesSet must run after both setters, because it builds the proxy
	 * that incoming requests are dispatched to.
	 */
	private static SimpleHttpInvokerServiceExporter exporter(Class<?> serviceInterface, Object service) {
		SimpleHttpInvokerServiceExporter exporter = new SimpleHttpInvokerServiceExporter();
		exporter.setServiceInterface(serviceInterface);
		exporter.setService(service);
		exporter.afterPropertiesSet();
		return exporter;
	}

	@AfterClass
	public static void stop() {
		// stop(0) closes at once without waiting for open exchanges. The static map and bean
		// factory are reset so that later test classes start without this wiring.
		farApplication.stop(0);
		ServiceConstants.applicationsMap.clear();
		ServiceConstants.beanFactory = null;
		context.close();
	}

	private static BaseDto dto(String name) {
		BaseDto dto = new BaseDto();
		dto.put("name", name);
		return dto;
	}

	@Test
	public void localCallReturnsTheBeansAnswer() {
		// The tests expect echo to answer with a Dto whose reply is "hello " plus the name, here
		// "hello li".
		CallResponse<?> response = new ServiceProxyLocalImpl().doService("app.bean", "echo", dto("li"));
		assertNull(response.getException());
		assertEquals("hello li", ((Dto) response.getData()).get("reply"));
	}

	@Test
	public void localCallFailuresComeBackInTheResponse() {
		ServiceProxy proxy = new ServiceProxyLocalImpl();
		// Three failure kinds: an unknown bean, an unknown method, and a method that throws. Each
		// is expected to come back inside the response as a GeneralFailureException with null
		// data, rather than being thrown.
		for (String[] call : new String[][] { { "no.such.bean", "echo" }, { "app.bean", "nosuch" }, { "app.bean", "fail" } }) {
			CallResponse<?> response = proxy.doService(call[0], call[1], dto("li"));
			assertTrue(call[1], response.getException() instanceof GeneralFailureException);
			assertNull(response.getData());
		}
		// The cause carries the bean's own "boom", so the reflection wrapper has been unwrapped to
		// the exception the method threw.
		assertEquals("boom", proxy.doService("app.bean", "fail", dto("li")).getException().getCause().getMessage());
		// the bean method's own message comes back, not the reflection wrapper's empty one
		assertEquals("boom", proxy.doService("app.bean", "fail", dto("li")).getException().getMessage());
	}

	@Test
	public void esbCallReachesTheFarApplication() {
		// Goes over HTTP to farApplication because the prefix "app" is mapped in applicationsMap.
		CallResponse<?> response = new ServiceProxyESBImpl().doService("app.bean", "echo", dto("wang"));
		assertNull(response.getException());
		assertEquals("hello wang", ((Dto) response.getData()).get("reply"));
	}

	@Test
	public void esbCallWithBadIdOrUnknownApplicationGivesServiceException() {
		ServiceProxy proxy = new ServiceProxyESBImpl();
		// "nodot" has no prefix to look up, and "other" has no entry in applicationsMap. Both fail
		// inside the response with ServiceException.
		assertTrue(proxy.doService("nodot", "echo", dto("x")).getException() instanceof ServiceException);
		assertTrue(proxy.doService("other.bean", "echo", dto("x")).getException() instanceof ServiceException);
	}

	@Test
	public void httpInvokeLocalCall() {
		HttpInvokeServiceProxy proxy = new HttpInvokeServiceProxyLocalImpl();
		// RemoteCallResponse's getData already returns a Dto, so no cast is needed, unlike
		// CallResponse.
		RemoteCallResponse response = proxy.doService("app.bean", "echo", dto("zhao"));
		assertNull(response.getException());
		assertEquals("hello zhao", response.getData().get("reply"));

		response = proxy.doService("app.bean", "fail", dto("zhao"));
		// Failures here are RemoteAccessException rather than GeneralFailureException, but they
		// keep the bean's message.
		assertTrue(response.getException() instanceof RemoteAccessException);
		assertEquals("boom", response.getException().getMessage());
		assertNull(response.getData());
	}

	@Test
	public void httpInvokeEsbCallRunsEsbIdsHereAndAppIdsFarAway() {
		HttpInvokeServiceProxy proxy = new HttpInvokeServiceProxyESBImpl();
		// esb.bean is served by this process's context and app.bean crosses to farApplication.
		// Both are EchoService, so the same reply proves that each route works.
		assertEquals("hello esb", proxy.doService("esb.bean", "echo", dto("esb")).getData().get("reply"));
		assertEquals("hello far", proxy.doService("app.bean", "echo", dto("far")).getData().get("reply"));
		// Both bad ids fail inside the response as RemoteAccessException instead of being thrown.
		assertTrue(proxy.doService("nodot", "echo", dto("x")).getException() instanceof RemoteAccessException);
		assertTrue(proxy.doService("other.bean", "echo", dto("x")).getException() instanceof RemoteAccessException);
	}

	@Test
	public void baseServiceCallsOtherServicesThroughTheEsb() {
		CallerService service = context.getBean(CallerService.class);
		// doESBService returns the data as a plain object that needs a cast, while
		// doESBServiceWithHttpInvoke returns a Dto.
		assertEquals("hello sun", ((Dto) service.doESBService("app.bean", "echo", dto("sun"))).get("reply"));
		assertEquals("hello qian", service.doESBServiceWithHttpInvoke("app.bean", "echo", dto("qian")).get("reply"));
		try {
			// A failing bean call is rethrown as ServiceException, and its cause holds the bean's
			// "boom".
			service.doESBService("app.bean", "fail", dto("sun"));
			fail();
		} catch (ServiceException e) {
			assertEquals("boom", e.getCause().getMessage());
		}
		// the response's exception, which has no cause of its own, is kept as the cause
		try {
			service.doESBService("other.bean", "echo", dto("sun"));
			fail();
		} catch (ServiceException e) {
			assertTrue(e.getCause() instanceof ServiceException);
		}
		try {
			service.doESBServiceWithHttpInvoke("other.bean", "echo", dto("qian"));
			fail();
		} catch (ServiceException e) {
			// The message names the unknown application key, and the cause is the
			// RemoteAccessException taken from the response.
			assertTrue(e.getMessage().contains("other"));
			assertTrue(e.getCause() instanceof RemoteAccessException);
		}
	}
}
