/*
 * Holds balance, identity and fee data plus a list of ListBean card entries. payFlag and every
 * ListBean number are boxed, so they may be null and need a check before unboxing.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.List;

public class TixianBean {
	public String idNo;
	public double balance;
	public Integer payFlag;
	public String realName;
	public String fee;
	public List<ListBean> list;

	public class ListBean{
		public String bankName;
		public String cardNo;
		public Integer cardStatus;
		public Integer isdef;
		public String cardUserName;
		public Long id;
		public String bankCode;
		public String barch;
		public String cityname;
		public String areaname;
		public String accountType;
		public String mdid;
		public Integer banktype;
		
	}
}
