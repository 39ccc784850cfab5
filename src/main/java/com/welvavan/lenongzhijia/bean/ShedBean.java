/*
 * Paged response header like VideoBean, with a nested ShedChildBean shape holding borrow, status,
 * number and earTag strings.
 */
package com.welvavan.lenongzhijia.bean;

public class ShedBean {
	public String responseCode;
	public String message;
	public int curPage;
	public int totalPage;
	public class ShedChildBean{
		public String borrowId;
		public String borrowTitle;
		public String productStatus;
		public String number;
		public String earTag;
	}
	
}
