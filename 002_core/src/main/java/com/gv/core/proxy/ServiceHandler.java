package com.gv.core.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.springframework.remoting.httpinvoker.HttpInvokerProxyFactoryBean;

/**
 * 服务调用处理对象，根据serviceurl动态从url中创建远程service代理
 * 
 */
public class ServiceHandler<T> implements InvocationHandler{

    /**
     * 对象clazz
     */
    private Class<T> clazz;

    /**
     * 服务调用路径
     */
    private String serviceUrl;



    /**
     * 服务调用处理对象的构造函数
     * @param clazz
     */
    public ServiceHandler(Class<T> clazz, String serviceUrl){
        this.clazz = clazz;
        this.serviceUrl = serviceUrl;
    }


    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
            throws Throwable {
        HttpInvokerProxyFactoryBean bean = new HttpInvokerProxyFactoryBean(){
            @Override
            public Class<?> getServiceInterface() {
                Class<?> serviceInterface = null;
                try {
                    serviceInterface = Class.forName(ServiceHandler.this.clazz.getName());//动态返回服务接口
                } catch (ClassNotFoundException e) {
                    logger.error(e);
                    return super.getServiceInterface();
                }
                return serviceInterface;
            }

            @Override
            public String getServiceUrl() {
                return ServiceHandler.this.serviceUrl;
            }

        };
        bean.afterPropertiesSet();//生成服务端代理
        T service = null;
        service = (T) bean.getObject();
        Object result = method.invoke(service, args);
        return result;
    }

}
