/*
 * Wraps one Serializable object so that Spring JMS can turn it into an ObjectMessage once a
 * session exists. The object is captured at construction and used again on every createMessage
 * call.
 */
package com.gv.core.message.jms;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

import org.springframework.jms.core.MessageCreator;

public class JmsMessageCreator implements MessageCreator {

	private Serializable serializable;

	/**
	 * @param serializable 放入消息的对象
	 */
	public JmsMessageCreator(Serializable serializable) {
		this.serializable = serializable;
	}

	public Message createMessage(Session session) throws JMSException {
		Message message = session.createObjectMessage(serializable);
		return message;
	}

}
