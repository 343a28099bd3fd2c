package com.gv.core.email;

/**
 * 发送邮件接口
 */
public interface MailSender {

	/**
	 * 发送邮件
	 * @param mailMessage 邮件内容
	 * @return 是否成功
	 */
	public boolean doSend(CommonMail mailMessage);

}
