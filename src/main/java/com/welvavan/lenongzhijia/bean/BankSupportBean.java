/*
 * Wraps a list of BankList entries, each carrying bank identifiers and single, daily and monthly
 * limits.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.List;

public class BankSupportBean {
	public List<BankList> list;
	public class BankList{
		public String bankCode;
		public String bankName;
		public String bankRealId;
		public String bankType;
		public String constaType;
		/**
		 * The limits are strings, so any arithmetic or comparison needs parsing first.
		 */
		public String singleDayLimit;
		public String singleLimit;
		public String singleMonthLimit;
	}
}
