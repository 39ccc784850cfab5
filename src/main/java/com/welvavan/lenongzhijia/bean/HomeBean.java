/*
 * Flat record with a news title, a page URL, an image and that image's page URL.
 */
package com.welvavan.lenongzhijia.bean;

public class HomeBean {
	public String newsTitle;
	public String homePageUrl;
	public String image;
	public String imageHomePageUrl;
}
