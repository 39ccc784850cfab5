/*
 * Flat record whose fields, with their capitalized names, are all strings, including Amount,
 * TradeTime and Sign.
 */
package com.welvavan.lenongzhijia.bean;

public class XiadanBean {
	public String OrderId;
	public String MerchOrderId;
	public String RetCode;
	public String RetMsg;
	public String Amount;
	public String TradeTime;
	public String MerchantId;
	public String Version;
	public String Sign;
}
