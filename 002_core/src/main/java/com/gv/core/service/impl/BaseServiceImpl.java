package com.gv.core.service.impl;

import com.gv.core.datastructure.Dto;
import com.gv.core.datastructure.call.RemoteCallResponse;
import com.gv.core.datastructure.impl.BaseDto;
import com.gv.core.datastructure.page.Pagination;
import com.gv.core.exception.RemoteAccessException;
import com.gv.core.exception.ServiceException;
import com.gv.core.proxy.httpinvoke.HttpInvokeServiceProxy;
import com.gv.core.service.BaseService;

import javax.annotation.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class BaseServiceImpl implements BaseService 
{
  
	
    private static final Log logger = LogFactory.getLog(BaseServiceImpl.class);
    
  //以下对象Dto，是BaseServiceImpl中提供给子类的常用对象
    protected Dto result = new BaseDto();
    
    protected Pagination page;
    protected String id;
    protected String [] gids;
    protected String ids;  
    protected String keyword;
    
    protected String hql;
    protected StringBuilder hqlBuilder;
    protected BaseDto esbDto = new BaseDto();
    protected BaseDto esbResult = new BaseDto();
    
    @Resource
    protected HttpInvokeServiceProxy httpinvokeServiceProxyFromESB;
    
    /**
     * @description: 检查远程调用返回的异常，若getException返回结果非空，则转为ServiceException抛出；
     * responseEvent为空时同样抛出ServiceException。
     * @param responseEvent 远程调用返回结果
     * @throws ServiceException
     */
    protected void checkError(RemoteCallResponse responseEvent) throws ServiceException {
    	try {
            RemoteAccessException ex = responseEvent.getException();
            if (ex!=null) {
                logger.error(new StringBuilder("get Exception from CallResponse Evente:").append(ex.getMessage()).toString());
                logger.error(ex);
            	throw new ServiceException(ex.getMessage());
            }
    	} catch (NullPointerException e) {
    		throw new ServiceException(e.getMessage(), e.getCause());
    	}
    }

	@Override
	public BaseDto doESBServiceWithHttpInvoke(String bid, String methodName,BaseDto dto) throws ServiceException {
		RemoteCallResponse callEvent = httpinvokeServiceProxyFromESB.doService(bid,
				methodName, dto);
		checkError(callEvent);
		BaseDto result = callEvent.getData();
		return result;
	}
}
