/*
 * At servlet startup, reads ESB settings and, when auto-registration is on, registers this
 * application with the first configured ESB host. init builds the registration endpoint from that
 * host and hands it to httpPost. httpPost sends the app key, name and URL as a form, reads the XML
 * reply for a status element and logs success or failure. Failures are logged, so servlet startup
 * continues either way.
 */
package com.gv.core.proxy;

import com.gv.core.util.GvUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class ServiceRegistServlet extends HttpServlet {

    private static final Log logger = LogFactory.getLog(ServiceRegistServlet.class);

    /**
     * 功能描述：
     * 初始化
     * 注册应用系统到ESB系统中
     */
    @SuppressWarnings("unchecked")
    @Override
    public void init() throws ServletException {

    	String autoregist = GvUtils.esbPropertiesHelper.getValue("esb.autoregist");//是否自动注册

    	String appurl = GvUtils.esbPropertiesHelper.getValue("esb.appurl");//当前应用系统地址,如:http://127.0.0.1:8081

    	String appkey = GvUtils.esbPropertiesHelper.getValue("esb.appkey");//当前应用系统标识

    	String appname = GvUtils.esbPropertiesHelper.getValue("esb.appname");//当前应用系统名称

    	String hosts = GvUtils.esbPropertiesHelper.getValue("esb.hosts");//所有ESB地址,用;隔开
    	// Registration runs only when esb.autoregist parses as true; a missing value or any other
    	// text, such as "yes", returns without contacting a host.
    	if(autoregist == null || !Boolean.parseBoolean(autoregist)) return;
    	//根据ESB地址注册
    	String[] hostArray = hosts.split(";");
    	//每个项目只向第一个ESB注册
    	for(int i=0;i<hostArray.length;i++){
    		String host = hostArray[0];
    		try{
    			// Any exception is caught and logged here, so a failed registration never aborts
    			// servlet initialization.
    			this.httpPost(host+"/esb/regist.action", appkey, appname, appurl);
    		}catch(Exception e){
    			logger.error(appname+"注册到"+host+"失败",e);
    		}
    		break;
    	}
    }




	/**
	 * HTTPCLIENT方式提交请求到esb
	 *
	 * @param esburl
	 * @param appkey
	 * @param appname
	 * @param appurl
	 */
	public void httpPost(String esburl, String appkey, String appname,
			String appurl) throws Exception {
		HttpClient httpClient = new HttpClient();

		PostMethod postMethod = new PostMethod(esburl);
		// 参数
		NameValuePair[] data = { new NameValuePair("appkey", appkey),
				new NameValuePair("appurl", appurl),
				new NameValuePair("appname", URLEncoder.encode(appname, "UTF-8")) };

		// Before this, appname is URL-encoded as UTF-8, while appkey and appurl are sent as given.
		postMethod.setRequestBody(data);
		int statusCode = 400;
		try {
			statusCode = httpClient.executeMethod(postMethod);
			if (statusCode == HttpStatus.SC_OK) {
				InputStream in = postMethod.getResponseBodyAsStream();
				SAXReader saxReader = new SAXReader();
				// 禁止DOCTYPE，防止外部实体注入
				saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				Document document = null;
				document = saxReader.read(in);
				Element root = document.getRootElement();
				// Scans the root's direct children and checks each element named status; a reply
				// without one logs nothing.
				for (Iterator i = root.elementIterator(); i.hasNext();) {
					Element element = (Element) i.next();
					if (element.getName().equals("status")) {
						// The status text must be an integer, and only 1 counts as success.
						// Non-numeric text throws NumberFormatException, which the generic catch
						// below logs.
						if (Integer.parseInt(element.getText()) == 1) {
							logger.info(appname+"注册到"+esburl+"成功");
						} else {
            				logger.error(appname+"注册到"+esburl+"失败");
						}
					}
				}
			} else {
				logger.error(appname+"注册到"+esburl+"失败");
			}
		} catch (HttpException e) {
			logger.error(appname+"注册到"+esburl+"失败",e);
		} catch (IOException e) {
			logger.error(appname+"注册到"+esburl+"失败",e);
		} catch (Exception e) {
			logger.error(appname+"注册到"+esburl+"失败",e);
		} finally {
			// Releasing in finally returns the connection whether the request succeeded, failed or
			// threw.
			postMethod.releaseConnection();
		}
	}
}
