package com.gv.core.service;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.exception.ServiceException;

/**
 * Service类的基类
 */
public interface BaseService {

	/**
	 * Service调用其他Service方法
	 * 
	 * @param serviceId
	 * @param methodName
	 * @param dto
	 * @return Object
	 * @throws ServiceException
	 */
	public Object doESBService(String serviceId, String methodName, Dto dto) throws ServiceException;

	public BaseDto doESBServiceWithHttpInvoke(String bid, String methodName,BaseDto dto)	throws ServiceException ; 

}
