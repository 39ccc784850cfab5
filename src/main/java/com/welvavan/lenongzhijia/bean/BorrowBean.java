/*
 * Serializable holder for one borrow item, with counts, interest and two image URL lists at the
 * top level and the item details in a nested Borrow. Borrow is a non-static inner class, so
 * serializing it also pulls in its enclosing BorrowBean.
 */
package com.welvavan.lenongzhijia.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BorrowBean implements Serializable {
	public int type;
	public int totalCount;
	public int lastCount;
	public double interest;
	public ArrayList<String> farmImgs;
	public ArrayList<String> detailImgs;
	public Borrow borrowModel;
	public class Borrow implements Serializable{
		public String borrowTitle;
		public String id;
		public int borrowType;
		public int borrowStatus;
		public double annualRate;
		public double borrowAmount;
		public double lastAmount;
		public String imgPath;
		public String deadline;
		/**
		 * countdown and restRaiseTime are longs that read 0 when unset.
		 */
		public long countdown;
		public double unitPrice;
		public String unit;
		public String unitDes;
		public int isDayThe;
		public long restRaiseTime;
		public String  borrowerName;
		public int borrowWay;
	}
}
