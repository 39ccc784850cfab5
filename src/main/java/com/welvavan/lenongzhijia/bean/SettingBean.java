/*
 * Flat settings record in which redCount, payflag, pwdflag and cardStatus are ints that read 0
 * when unset, so a 0 cannot be told apart from a missing value.
 */
package com.welvavan.lenongzhijia.bean;

public class SettingBean {
	public String telPhone; 
	public String realName;
	//是否有(获取活动分享功能)
	public String activityUrl;
	//分享文案
	public String shareTitle;
	//分享的图片文字内容
	public String shareContent;
	//是否有新的优惠券（新收到的）
	public int redCount;
	public String mobilePhone;
	public String idNo;
	public int payflag;
	public int pwdflag;
	public int cardStatus;
}
