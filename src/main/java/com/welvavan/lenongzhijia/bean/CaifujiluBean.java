/*
 * Serializable paged list of Caifu records, each mixing amounts, time strings, a status code and a
 * trade type code.
 */
package com.welvavan.lenongzhijia.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CaifujiluBean implements Serializable{
	public int curPage;
	public int pageCount;
	public String message;
	public String responseCode;
	public int totalPage;
	public ArrayList<Caifu> list;
	public class Caifu implements Serializable{
		public String bankName;
		public String acount;
		/**
		 * sum, reachAmount, transAmount and rechargeMoney are doubles, so display code must round
		 * them; for example, 0.1 + 0.2 gives 0.30000000000000004.
		 */
		public double sum;
		public double reachAmount;
		public double transAmount;
		public String updateTimeStr;
		/* 状态 0：申请中，1：处理中，2：已到账，3：提现失败，4：充值成功 */
		public int status;
		public String tradeDateStr;
		/* 交易类型 0：充值，1：提现 */
		public int tradeType;
		public double rechargeMoney;
		public String rechargeTime;
		public String applyTimeStr;
	}
}
