/*
 * Flat record with an activity image, title, URL and a commonKey string.
 */
package com.welvavan.lenongzhijia.bean;

public class ShanpingBean {
	public String activityImage;
	public String activityTitle;
	public String activityUrl;
	public String commonKey;
}
