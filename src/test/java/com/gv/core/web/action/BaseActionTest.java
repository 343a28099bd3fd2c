/*
 * Checks BaseAction's service calls and user lookup inside a Struts ActionContext whose servlet
 * request carries the user. Before each test, setUp rebuilds the ActionContext, the request and a
 * Spring context, publishes the context through ServiceConstants.beanFactory, and only then calls
 * prepare on the action. tearDown clears both static holders. serviceProxyLocal and
 * serviceProxyFromESB are both local proxies, so doService and doESBService reach user.service in
 * this context without any ESB.
 */
package com.gv.core.web.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.gv.core.EchoService;
import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.ActionException;
import com.gv.core.exception.GeneralFailureException;
import com.gv.core.proxy.ServiceConstants;
import com.gv.core.proxy.impl.ServiceProxyLocalImpl;

import java.util.HashMap;

import org.apache.struts2.ServletActionContext;
import org.eclipse.jetty.server.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import com.opensymphony.xwork2.ActionContext;

/**
 * An action built on BaseAction, in a Struts action context holding the request.
 */
public class BaseActionTest {

	public static class User {
		/**
		 * The field has no getter, yet getUserCode is expected to return its value.
		 */
		private String id;

		User(String id) {
			this.id = id;
		}
	}

	public static class UserAction extends BaseAction {
	}

	private AnnotationConfigApplicationContext context;
	private UserAction action;
	private User user = new User("u42");

	@Before
	public void setUp() {
		// A fresh ActionContext for each test; ServletActionContext keeps the request inside it,
		// so this must happen first.
		ActionContext.setContext(new ActionContext(new HashMap<String, Object>()));
		// A Jetty Request created without a channel or input, used only to hold attributes.
		Request request = new Request(null, null);
		// USER is the attribute the action is expected to read its user from.
		request.setAttribute("USER", user);
		ServletActionContext.setRequest(request);
		context = new AnnotationConfigApplicationContext();
		context.registerBean("user.service", EchoService.class);
		context.registerBean("serviceProxyLocal", ServiceProxyLocalImpl.class);
		context.registerBean("serviceProxyFromESB", ServiceProxyLocalImpl.class);
		context.registerBean("userAction", UserAction.class);
		context.refresh();
		ServiceConstants.beanFactory = context;

		action = context.getBean(UserAction.class);
		// prepare runs only after the context is published and the request is set.
		action.prepare();
	}

	@After
	public void tearDown() {
		ActionContext.setContext(null);
		ServiceConstants.beanFactory = null;
		context.close();
	}

	@Test
	public void doServiceReturnsTheAnswerAndSetsJson() {
		BaseDto dto = new BaseDto();
		dto.put("name", "li");
		Dto answer = (Dto) action.doService("user.service", "echo", dto);
		assertEquals("hello li", answer.get("reply"));
		// Success gives status 200 and the success message 操作成功.
		assertEquals(200, action.getJson().getStatusCode());
		assertEquals("操作成功", action.getJson().getMessage());

		// With code 101 and a msg in the echoed answer, the JSON is expected to switch to status
		// 300 and carry msg as its message.
		dto.put("code", "101");
		dto.put("msg", "无权限");
		action.doESBService("user.service", "echo", dto);
		assertEquals(300, action.getJson().getStatusCode());
		assertEquals("无权限", action.getJson().getMessage());
	}

	@Test
	public void failingCallSetsSystemErrorAndThrows() {
		try {
			// A throwing service gives status 300 with the generic system-error message and an
			// ActionException.
			action.doService("user.service", "fail", new BaseDto());
			fail();
		} catch (ActionException e) {
			assertEquals(300, action.getJson().getStatusCode());
			assertEquals("系统错误", action.getJson().getMessage());
		}
		// the response's exception, which has no cause of its own, is kept as the cause
		try {
			action.doService("no.such.service", "echo", new BaseDto());
			fail();
		} catch (ActionException e) {
			assertTrue(e.getCause() instanceof GeneralFailureException);
		}
	}

	@Test
	public void userComesFromTheRequest() {
		// getUserCode reads id from the request's USER object, and getUser returns that same
		// instance.
		assertEquals("u42", action.getUserCode());
		assertSame(user, action.getUser());
	}
}
