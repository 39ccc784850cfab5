/*
 * Holds a bannerList of Lunbo entries with the same three fields as LunboBean, plus one NoticeBean
 * with title, content and description.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.List;

public class LunbotuBean {
	public List<Lunbo> bannerList;
	public NoticeBean notice;
	
	public class Lunbo{
		public String title;
		public String picLink;
		public String imgUrl;
	}
	public class NoticeBean{
		public String title;
		public String content;
		public String description;
	}
}
