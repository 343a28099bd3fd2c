package com.gv.core;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.impl.BaseDto;

/**
 * The service bean the tests call: answers "hello " + name, in both call forms.
 */
public class EchoService {

	public Dto echo(Dto dto) {
		BaseDto answer = new BaseDto();
		answer.put("reply", "hello " + dto.getAsString("name"));
		answer.setAppCode(dto.getAsString("code"));
		answer.setAppMsg(dto.getAsString("msg"));
		return answer;
	}

	public BaseDto echo(BaseDto dto) {
		return (BaseDto) echo((Dto) dto);
	}

	public Dto fail(Dto dto) {
		throw new IllegalStateException("boom");
	}

	public BaseDto fail(BaseDto dto) {
		throw new IllegalStateException("boom");
	}
}
