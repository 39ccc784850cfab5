/*
 * Paged list of ShePengBean records, with pageUtil giving size, count and id. Most numbers are
 * doubles or ints that read 0 when unset. isDayThe, however, is a String here but an int in
 * BorrowBean and RenYangBean, so code reading it must compare text.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class WodeShepengBean {
	public PageUtil pageUtil;
	public ArrayList<ShePengBean> list;
	public class PageUtil{
		public int pageSize;
		public int pageCount;
		public int pageId;
	}
	public class ShePengBean{
		public String investTimeStr;
		public String endTimeStr;
		public String investId;
		public String borrowId;
		public String borrowTitle;
		public int borrowStatus;
		public double unitPrice;
		public double annualRate;
		public double investAmount;
		public double realInterest;
		public int earnType;
		public double recievedInterest;
		public String deadline;
		public double totalAmount;
		public String isDayThe;
		public double schedule;
		public int num;
		public int borrowWay;
		public double reward;
		public double rewardRate;
	}
}
