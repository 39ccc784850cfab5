/*
 * Wraps a list of BindBean card records. In each record, isdef, cardStatus and banktype are ints,
 * so they read 0 unless set.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.List;

public class BindBankListBean {
	public List<BindBean> list;
	public class BindBean{
		public long id;
		public int isdef;
		public String cardUserName;
		public String cardNo;
		public String bankCode;
		public int cardStatus;
		public int banktype;
		public String bankName;
	}
}
