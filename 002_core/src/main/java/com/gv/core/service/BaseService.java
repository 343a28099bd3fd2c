package com.gv.core.service;

import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.ServiceException;

public interface BaseService {

	public BaseDto doESBServiceWithHttpInvoke(String bid, String methodName,BaseDto dto)	throws ServiceException ; 
	
}
