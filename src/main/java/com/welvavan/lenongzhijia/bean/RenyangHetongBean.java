/*
 * Paged list of DcListBean records, each pairing an investId and a borrowId with a title and a
 * fullTenderTime string. pageUtil gives page count and current page.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class RenyangHetongBean {
	public PageUtilBean pageUtil;
	public ArrayList<DcListBean> dcList;
	public class PageUtilBean{
		public int pageCount;
		public int curPage;
	}
	public class DcListBean{
		public String investId;         /*合同id*/
		public String fullTenderTime;  	/*购买（满标）时间*/
		public String borrowId; 		/*借款id*/
		public String borrowTitle;                  /*招标标题*/
	}
}
