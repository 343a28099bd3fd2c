/*
 * Mail content built up piece by piece: a body made by appending, a subject, a sender address and
 * name, an ordered recipient list and attachment files keyed by name.
 */
package com.gv.core.email;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 交给MailSender发送的邮件内容
 */
public class CommonMail {

	/** 邮件正文 */
	private String body = "";

	/** 正文类型 */
	private int bodyType;

	private String subject;

	private String from;

	private String fromName;

	/** 收件人地址 */
	private List<String> to = new ArrayList<String>();

	/** 附件：附件名 - 文件 */
	private Map<String, File> attachments = new LinkedHashMap<String, File>();

	public void addBody(String body, int bodyType) {
		// Each call appends to the body, which starts empty, so calls with "a" and then "b" give
		// "ab".
		this.body = this.body + body;
		// The body type from the latest call applies to the whole body.
		this.bodyType = bodyType;
	}

	public void addTo(String to) {
		// Recipients keep their order, and duplicates are not removed.
		this.to.add(to);
	}

	public void addAtachment(File file, String name) {
		// Attachments keep insertion order, and a second file under the same name replaces the
		// first.
		this.attachments.put(name, file);
	}

	public String getBody() {
		return body;
	}

	public int getBodyType() {
		return bodyType;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public List<String> getTo() {
		return to;
	}

	public Map<String, File> getAttachments() {
		return attachments;
	}
}
