package com.gv.core.message.jms;

import javax.jms.MessageListener;

/**
 * This class is responsible for processing messages off a jms queue.
 * 
 */
public interface JmsMessageQueueReceiver extends MessageListener {
	/**
	 * 处理消息.
	 */
	public void processMessage();

}
