/*
 * Pairs a Money summary of two double totals with repayStatusList, whose entries hold date, status
 * and daily amount, all as strings.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class RiliBean {
	public Money money;
	public ArrayList<StatusList> repayStatusList;
	public class Money{
		public double stayBackMoney;
		public double backMoney;
	}
	public class StatusList{
		public String repayDate;
		public String repayStatus;
		public String everyDayMoney;
	}
}
