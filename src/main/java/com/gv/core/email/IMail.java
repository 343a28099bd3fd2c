/*
 * Describes a mail message by body, from-address, subject, recipient address and recipient user
 * id, and holds a MailSender alongside a doSend method.
 */
package com.gv.core.email;

/**
 *邮件一般操作
 */
public interface IMail {
	public String getMailBody();
	public void setMailBody(String mailBody);
	public String getMailForm();
	public void setMailForm(String mailForm);
	public String getMailSubject();
	public void setMailSubject(String mailSubject);
	public String getMailTo();
	public void setMailTo(String mailTo);
	public void doSend();
	
	public MailSender getSender();
	public void setSender(MailSender sender);
	
	public void setToUser(String userId);
	public String getToUser();
}
