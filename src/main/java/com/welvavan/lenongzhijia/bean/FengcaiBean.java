/*
 * Paged list of Fengcai text entries with image paths. PageUtilBean gives page count and size but
 * no current page, so the caller has to track which page it requested.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class FengcaiBean {
	public PageUtilBean pageUtil;
	public ArrayList<Fengcai> list;
	public class PageUtilBean{
		public int pageCount;
		public int pageSize;
	}
	public class Fengcai{
		public String title;
		public String state;
		public String source;
		public String publisher;
		public String keyword;
		public String imgPath;
		public String description;
		public String content;
	}
}
