/*
 * Flat record of a title, a link and an image URL.
 */
package com.welvavan.lenongzhijia.bean;

public class LunboBean {
	public String title;
	public String picLink;
	public String imgUrl;
}
