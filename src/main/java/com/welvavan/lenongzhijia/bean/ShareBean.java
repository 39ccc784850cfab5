/*
 * Flat sharing record holding friend count and money as strings, share text, and two URLs.
 */
package com.welvavan.lenongzhijia.bean;

public class ShareBean {
	public String friendCount;
	public String friendMoney;
	public String shareTitle;
	public String shareContent;
	public String activityUrl;
	public String awardRuleUrl;
}
