/*
 * Paged product list like ProductListBean, but with a narrower ProductBean that also carries a
 * Runnable beside its boxed, nullable numeric fields.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.List;

public class ProductListTwoBean {
	public PageUtilBean pageUtil;
	public List<ProductBean> dcList;
	public class PageUtilBean{
		public Integer pageId;
		public Integer pageCount;
		public Integer pageSize;
	}
	public class ProductBean{
		 /**
		  * Holds a task object inside the entry itself; nothing in this class sets it, so it stays
		  * null until assigned.
		  */
		 public Runnable runnable;
		 
		 public Integer borrowWay;
		 
		 public Integer isDayThe;
		 
		 public String varieties;
		 
		 public String id;
		 
		 public String borrowTitle;
		 
		 public Integer borrowStatus;
		 
		 /**
		  * schedule is a Double and may be null, so unbox it only after a null check.
		  */
		 public Double schedule;
		 
		 public Integer isNovicePro;
		 
		 public Integer deadline;
		 
		 public String rewardRate;
		 
		 public String rewardType;
		 
		 public String borrowAmount;
		 
		 public Long countdown;
		 
		 public Long restRaiseTime;
		 
		 public String unitPrice;
		 
		 public String annualRate;
	}

}
