package com.gv.core.email.impl;

import com.gv.core.email.CommonMail;
import com.gv.core.email.IMail;
import com.gv.core.email.MailSender;

import java.io.File;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Mail default bean
 * 
 *
 */
public class DefaultMail implements IMail {
	
	private static final Log logger = LogFactory.getLog(DefaultMail.class);
	
	private String mailHeader="";
	
	private String mailTrail="";
	
	/**附件列表*/
	private Vector<Map<String, String>> attachment;
	
	/**邮件正文**/
	private String mailBody="";
	
	/**邮件主题*/
	private String mailSubject="";

	/**发件人地址*/
	private String mailForm;
	
	/**发件人名字*/
	private String mailFormName;
	
	/**收件人地址*/
	private String mailTo;
	
	/**
	 * toUserId is only stored; doSend does not use it.
	 */
	private String toUserId;
	
	private MailSender sender;

	public MailSender getSender() {
		return sender;
	}

	/**
	 * @param sender The sender to set.
	 */
	public void setSender(MailSender sender) {
		this.sender = sender;
	}

	/**
	 * @return Returns the mailBody.
	 */
	public String getMailBody() {
		return mailBody;
	}

	/**
	 * @param mailBody The mailBody to set.
	 */
	public void setMailBody(String mailBody) {
		this.mailBody = mailBody;
	}

	/**
	 * @return Returns the mailForm.
	 */
	public String getMailForm() {
		return mailForm;
	}

	/**
	 * @param mailForm The mailForm to set.
	 */
	public void setMailForm(String mailForm) {
		this.mailForm = mailForm;
	}

	/**
	 * @return Returns the mailSubject.
	 */
	public String getMailSubject() {
		return mailSubject;
	}

	/**
	 * @param mailSubject The mailSubject to set.
	 */
	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	/**
	 * @return Returns the mailTo.
	 */
	public String getMailTo() {
		return mailTo;
	}

	/**
	 * @param mailTo The mailTo to set.
	 */
	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}

	public void setToUser(String userId) {
		this.toUserId = userId;
		
	}

	public String getToUser() {
		return this.toUserId;
	}

	/**
	 * 发送邮件
	 * 
	 */
	public void doSend(){
		// Builds a CommonMail from the current fields and sends it through sender. Only one
		// recipient, mailTo, is added.
		CommonMail mail = new CommonMail();
		// Header, body and trailer are joined in that order. A field set to null is appended as
		// the text "null".
		mail.addBody(new StringBuilder(String.valueOf(mailHeader)).append(mailBody).append(mailTrail).toString(), 1);
		mail.setSubject(this.mailSubject);
		mail.setFrom(this.mailForm);
		mail.setFromName(this.mailFormName);
		mail.addTo(this.mailTo);
		// Each attachment map needs "filepath" and "filename" keys. A map without "filepath" makes
		// new File throw NullPointerException.
		if(null != this.attachment && !this.attachment.isEmpty()){
			for(Map<String, String> obj : this.attachment){
				File file = new File(obj.get("filepath"));
				mail.addAtachment(file, obj.get("filename"));
			}
		}
		// sender must be set before doSend, or this throws NullPointerException. A false result is
		// only logged, so the caller gets no exception.
		boolean rst = this.sender.doSend(mail);
		if(!rst){
			logger.error(new RuntimeException("发送邮件失败，请确认邮件地址是否正确！"));
		}else{
			logger.info(new StringBuilder("发送邮件成功：").append(this.mailTo).toString());
		}
		
	}

	/**
	 * setter method
	 * @param mailHeader
	 */
	public void setMailHeader(String mailHeader) {
		this.mailHeader = mailHeader;
	}

	/**
	 * setter method
	 * @param mailTrail
	 */
	public void setMailTrail(String mailTrail) {
		this.mailTrail = mailTrail;
	}

	/**
	 * getter method
	 */
	public String getMailFormName() {
		return mailFormName;
	}

	/**
	 * setter method
	 * @param mailFormName
	 */
	public void setMailFormName(String mailFormName) {
		this.mailFormName = mailFormName;
	}

	/**
	 * getter method
	 * @return Returns the attachment.
	 */
	public Vector<Map<String, String>> getAttachment() {
		return attachment;
	}

	/**
	 * setter method
	 * @param attachment The attachment to set.
	 */
	public void setAttachment(Vector<Map<String, String>> attachment) {
		this.attachment = attachment;
	}

}
