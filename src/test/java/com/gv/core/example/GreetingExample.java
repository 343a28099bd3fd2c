/*
 * Shows a full local call. The context must be refreshed and assigned to
 * ServiceConstants.beanFactory before the call, because FacadeHandle looks up beans there. The
 * name comes from the first argument, or is world when none is given.
 */
package com.gv.core.example;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.CallResponse;
import com.gv.core.datastructure.call.DwzJsonResponse;
import com.gv.core.datastructure.call.StatusCode;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.proxy.ServiceConstants;
import com.gv.core.proxy.impl.ServiceProxyLocalImpl;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * The README's example: a Spring context with one service bean, a call through
 * ServiceProxyLocalImpl with a Dto built from the command line, the answer printed as DWZ JSON.
 */
public class GreetingExample {

	public static class GreetingService {
		/**
		 * The parameter type must be Dto, because FacadeHandle looks up the method with exactly
		 * Dto.class.
		 */
		public Dto greet(Dto dto) {
			BaseDto answer = new BaseDto();
			answer.setAppCode(StatusCode.M_Success);
			answer.setAppMsg("你好, " + dto.getAsString("name"));
			return answer;
		}
	}

	public static void main(String[] args) {
		AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		context.registerBean("example.greetingService", GreetingService.class);
		context.refresh();
		ServiceConstants.beanFactory = context;

		Dto dto = new BaseDto();
		dto.put("name", args.length > 0 ? args[0] : "world");
		CallResponse<?> response = new ServiceProxyLocalImpl().doService("example.greetingService", "greet", dto);

		DwzJsonResponse json = new DwzJsonResponse();
		// A failed call reports the system-error code with the exception's text. Otherwise the
		// service's own code and message become the JSON status and message.
		if (response.getException() != null) {
			json.reSetStatusCode(StatusCode.S_SystemError, response.getException().toString());
		} else {
			Dto answer = (Dto) response.getData();
			json.reSetStatusCode(answer.getAppCode(), answer.getAppMsg());
		}
		System.out.println(json.toJson());
		context.close();
	}
}
