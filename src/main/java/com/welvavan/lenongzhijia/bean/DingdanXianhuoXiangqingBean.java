/*
 * Order detail shape holding status, logistics, address, contact, order and payment money, and a
 * voucher amount, plus a dcList of XiangqingBean line items with price, amount text, image URL and
 * name.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class DingdanXianhuoXiangqingBean {
	public int orderStatus;
	public String logistics;
	public String address;
	public String userPhone;
	public String userName;
	public double orderMoney;
	public double paymentMoney;
	public double voucherHaveAmount;
	public ArrayList<XiangqingBean> dcList;
	public class XiangqingBean{
		public double subOrderPrice;
		public String orderAmount;
		public String imageUrl;
		public String subOrderName;
	}
}
