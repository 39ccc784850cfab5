/*
 * Paged list of Life entries whose type is an int (0 when unset) and whose other fields, visits
 * included, are strings. PageUtilBean gives page count and size only.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class LifeBean {
	public PageUtilBean pageUtil;
	public ArrayList<Life> list;
	public class PageUtilBean{
		public int pageCount;
		public int pageSize;
	}
	public class Life{
		public int type;
		public String url;
		public String title;
		public String publishTimeStr;
		public String visits;
		public String publisher;
		public String imgPath;
		public String id;
		public String description;
		public String content;
		public String source;
	}
}
