/*
 * Wraps dcList of RouBean entries. schedule and lixi are doubles and type, borrowStatus and
 * isDayThe are ints, all reading 0 when unset, while deadline, unitPrice and borrowWay are
 * strings.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class RenYangBean {
	public ArrayList<RouBean> dcList;
	
	public class RouBean {
		public int type;
		public String id;
		public double schedule;
		public double lixi;
		public int borrowStatus;
		public String borrowTitle;
		public String deadline;
		public String unitPrice;
		public String unit;
		public String unitDes;
		public String visitUrl;
		public String borrowWay;
		public int isDayThe;
	}
}
