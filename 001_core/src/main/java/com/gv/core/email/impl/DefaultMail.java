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
 *邮件
 */
public class DefaultMail implements IMail{

	private static final Log logger = LogFactory.getLog(DefaultMail.class);

	/**
	 * These parts start empty, so an unset header, trail, body or subject adds nothing to the
	 * mail.
	 */
	private String mailHeader = "";
	private String mailTrail = "";
	private String mailBody = "";
	private String mailSubject = "";
	private String mailForm;
	private String mailFormName;
	private String mailTo;
	private String toUserId;
	
	private MailSender sender;
	
	
	
	public MailSender getSender() {
		return sender;
	}
	public void setSender(MailSender sender) {
		this.sender = sender;
	}
	public String getMailBody() {
		return mailBody;
	}

	public void setMailBody(String mailBody) {
		this.mailBody = mailBody;
	}

	public String getMailForm() {
		return mailForm;
	}

	public void setMailForm(String mailForm) {
		this.mailForm = mailForm;
	}

	public String getMailSubject() {
		return mailSubject;
	}

	public void setMailSubject(String mailSubject) {
		this.mailSubject = mailSubject;
	}

	public String getMailTo() {
		return mailTo;
	}

	public void setMailTo(String mailTo) {
		this.mailTo = mailTo;
	}
	public void setToUser(String userId) {
		this.toUserId = userId;
	}
	public String getToUser() {
		return toUserId;
	}
	
	public void doSend(){
		CommonMail mail = new CommonMail();
		
		// The mail body is header, then body, then trail, in that order.
		mail.addBody(mailHeader + mailBody + mailTrail, 1);
		mail.setSubject(mailSubject);
	
		mail.setFrom(mailForm);
		mail.setFromName(mailFormName);
		
		mail.addTo(mailTo);
		
		// Each attachment map needs the keys "filepath" and "filename". A missing filepath passes
		// null to File, which throws NullPointerException.
		if(attachment !=null && ! attachment.isEmpty()){
    		for(Map<String,String> obj : attachment){
    			File file = new File(obj.get("filepath"));
    			mail.addAtachment(file, obj.get("filename"));
    		}
    	}
		
		// A false result is only logged, so doSend neither throws nor tells its caller. A null
		// sender throws NullPointerException.
		boolean rst = this.sender.doSend(mail);
		
		if(!rst){
			logger.error(new RuntimeException("发送邮件失败，请确认邮件地址是否正确！"));
		}else{
			logger.info("发送邮件成功："+this.mailTo);
		}

	}
	public void setMailHeader(String mailHeader) {
		this.mailHeader = mailHeader;
	}
	public void setMailTrail(String mailTrail) {
		this.mailTrail = mailTrail;
	}
	public String getMailFormName() {
		return mailFormName;
	}
	public void setMailFormName(String mailFromName) {
		this.mailFormName = mailFromName;
	}
	private Vector<Map<String,String>> attachment;
	public Vector<Map<String, String>> getAttachment() {
		return attachment;
	}
	public void setAttachment(Vector<Map<String, String>> attachment) {
		this.attachment = attachment;
	}
	
	
}
