/*
 * Holds a paged response with a status message and code, current and total page, and a nested
 * ChildActive shape of image path, title, url and type.
 */
package com.welvavan.lenongzhijia.bean;

public class ActiveBean {
	public String message;
	public String responseCode;
	public int curPage;
	public int totalPage;
	public class ChildActive{
		public String imgPath;
		public String title;
		public String url;
		public String type;
	}
}
