/*
 * Like ShareBean without the friend figures, adding shareApp and a batch string.
 */
package com.welvavan.lenongzhijia.bean;

public class ShareWebViewBean {
	public String shareApp;
	public String shareTitle;
	public String shareContent;
	public String activityUrl;
	public String awardRuleUrl;
	public String batch;
}
