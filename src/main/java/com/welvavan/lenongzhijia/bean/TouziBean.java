/*
 * Paged list of JiluBean records with phone, time and amount strings plus an int num. pageUtil
 * gives size, count and id.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.List;

public class TouziBean {
	public List<JiluBean> list;
	public PageUtil pageUtil;
	public class PageUtil{
		public int pageSize;
		public int pageCount;
		public int pageId;
	}
	public class JiluBean{
		public String mobilePhone;
		public String investTimeStr;
		public String investAmount;
		public int num;
	}
}
