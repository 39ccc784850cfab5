package com.welvavan.lenongzhijia.bean;

/**
 * 查询肉羊列表（带分页）
 */
public class RenYangBeanList extends RenYangBean {
	/**
	 * Adds paging to the inherited dcList; PageUtil gives page count and current page.
	 */
	public PageUtil pageUtil;
	
	public class PageUtil {
		public int pageCount;
		public int curPage;
	}
}
