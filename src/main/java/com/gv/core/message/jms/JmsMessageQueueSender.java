package com.gv.core.message.jms;

import java.io.Serializable;

/**
 * 向jms队列发送消息的发送者接口.
 * 
 */
public interface JmsMessageQueueSender {

	/**
	 * 发送对象.
	 * 
	 * @param object 需要发送的对象.
	 */
	public void sendObject(Serializable object);

}
