/*
 * Paged response header with a nested JinduBean record of amount, times, bank, account and a
 * status code.
 */
package com.welvavan.lenongzhijia.bean;

public class TixianjinduBean {
	public String message;
	public int totalPage;
	public String responseCode;
	public int curPage;
	public class JinduBean{
		public double sum;
		public String applyTimeStr;
		public String bankName;
		public String acount;
		/* 状态 0：申请中，1：处理中，2：已到账，3：提现失败，4：充值成功 */
		public int status;
		public String updateTimeStr;
		
	}
}
