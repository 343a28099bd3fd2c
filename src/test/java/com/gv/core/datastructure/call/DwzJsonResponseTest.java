/*
 * Tests how DwzJsonResponse turns StatusCode constants into a numeric status and message text, how
 * its callback methods set type, tab and URL, and what the StatusCode lookups return.
 */
package com.gv.core.datastructure.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * DWZ JSON answers.
 */
public class DwzJsonResponseTest {

	@Test
	public void returnCodeBecomesStatusAndMessageAndToJsonCarriesThem() throws Exception {
		DwzJsonResponse json = new DwzJsonResponse(StatusCode.M_Success);
		assertEquals(200, json.getStatusCode());
		assertEquals("操作成功", json.getMessage());

		// Resetting with only a code replaces both the status and the message with that code's own
		// values.
		json.reSetStatusCode(StatusCode.M_NoDataExist);
		assertEquals(300, json.getStatusCode());
		assertEquals("您要的已数据不存在", json.getMessage());

		// A non-empty extra message overrides the code's text. The JSON keys statusCode, message,
		// callbackType and navTabId then carry the values.
		json.reSetStatusCode(StatusCode.M_Failure, "保存失败");
		json.doForward("userTab");
		Map<?, ?> parsed = new ObjectMapper().readValue(json.toJson(), Map.class);
		assertEquals(300, parsed.get("statusCode"));
		assertEquals("保存失败", parsed.get("message"));
		assertEquals("forward", parsed.get("callbackType"));
		assertEquals("userTab", parsed.get("navTabId"));
	}

	@Test
	public void extraMessageFallsBackToTheCodesText() {
		DwzJsonResponse json = new DwzJsonResponse();
		// An empty extra message falls back to the code's own text.
		json.reSetStatusCode(StatusCode.S_ParameterError, "");
		assertEquals(300, json.getStatusCode());
		assertEquals("参数错误", json.getMessage());
		json.reSetStatusCode(StatusCode.M_Success, "已保存");
		assertEquals(200, json.getStatusCode());
		assertEquals("已保存", json.getMessage());
		// Passing the numeric text "200" instead of a code constant gives status 300.
		assertEquals(300, new DwzJsonResponse("200").getStatusCode());
	}

	@Test
	public void callbacksSetTypeTabAndUrl() {
		DwzJsonResponse json = new DwzJsonResponse();
		// A new response starts with the close callback.
		assertEquals(DwzJsonResponse.CALLBACK_CLOSE, json.getCallbackType());
		json.doNavTabTodo("tab1");
		// doNavTabTodo clears the callback type and sets the tab.
		assertEquals("", json.getCallbackType());
		assertEquals("tab1", json.getNavTabId());
		json.doClose();
		assertEquals(DwzJsonResponse.CALLBACK_CLOSE, json.getCallbackType());
		assertEquals("tab1", json.getNavTabId());
		// doForwardUrl switches to forward, stores the URL and clears the tab id.
		json.doForwardUrl("/user/list");
		assertEquals(DwzJsonResponse.CALLBACK_FORWARD, json.getCallbackType());
		assertEquals("/user/list", json.getForwardUrl());
		assertEquals("", json.getNavTabId());
	}

	@Test
	public void statusCodeKnowsTheFailureCode() {
		StatusCode codes = new StatusCode();
		// getValue ignores case but isValidName does not. An unknown name maps to 999, and a null
		// value is invalid.
		assertEquals("300", codes.getValue("m_failure"));
		assertTrue(codes.isValidName("M_Failure"));
		assertTrue(codes.isValidValue("300"));
		assertEquals("999", codes.getValue("nosuch"));
		assertFalse(codes.isValidName("m_failure"));
		assertFalse(codes.isValidValue(null));
	}
}
