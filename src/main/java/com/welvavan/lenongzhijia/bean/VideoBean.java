/*
 * Paged response header with code, message and page numbers, plus a nested VideoChildBean shape of
 * farm, name, address, description and two URL strings.
 */
package com.welvavan.lenongzhijia.bean;

public class VideoBean {
	public String responseCode;
	public String message;
	public int curPage;
	public int totalPage;
	public class VideoChildBean{
		public String farmName;
		public String name;
		public String farmId;
		public String address;
		public String descrition;
		public String url;
		public String imgConver;
	} 
}
