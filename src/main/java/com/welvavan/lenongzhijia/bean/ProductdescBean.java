/*
 * Product detail response combining a BusBorrowBean with the item's terms and state, a UserMap
 * with name, id number and balance, and top-level benxi, price and count fields. startNum,
 * lastNum, sumNum and count are ints that read 0 when unset, while most BusBorrowBean numbers are
 * boxed and may be null.
 */
package com.welvavan.lenongzhijia.bean;

public class ProductdescBean {
	public BusBorrowBean busBorrowBean;
	public UserMap userMap;
	public String benxi;
	public String synthesizePrice;
	public String cardId;
	public int startNum;
	public int lastNum;
	public int sumNum;
	public int count;
	
	public class BusBorrowBean {
		public String borrowTitle;
		public Double borrowAmount;
		public String detail;
		public Double lastAmount;              /*产品还需要的数量PC端使用*/
		public Double annualRate;				 /*年化收益*/
		public String unitPrice; 				/*商品参考价格*/
		public Integer deadline;				 /*项目周期*/
		public String varieties;			/*品种*/
		public int borrowWay;
		public String farmId;					/*基地ID*/
		public String farmName;					/*基地名称*/
		/**
		 * A null isDayThe must be checked before comparing it with 1, since unboxing null throws
		 * NullPointerException.
		 */
		public Integer isDayThe;				/*当值为1时为天期标的*/
		public Long restRaiseTime;              /*产品余量时间*/
		/**
		 * This benxi is separate from the top-level benxi of ProductdescBean, and the two may hold
		 * different values.
		 */
		public String benxi;
		public double schedule;				/*完成概率*/
		public Long countdown;					/*剩余时间*/
		public Integer paymentMode;
		public String rewardDescri;             /*描述*/ 
		public Double rewardRate;               /*代金券*/
		public Integer borrowStatus;     /*借款标的状态 1:注册中,2:待审核,3:待投标,4:流标,5:满标,6:还款中,7:结标,8:启动失败,9:项目执行中,10:项目取消*/
		public String auditOpinion;
		public Double minTenderedSum;             /*起投金额*/  
		public String costDetailsImg;
		public String rewardType;                 /*活动类型 代表 代金券,或者是代金券和实物以及现金券,或者别的*/
		public String imgPath;
		public String referencePrice;
	}
	
	public class UserMap {
		public String realName;
		public String idNo;
		/**
		 * balance is a Double and may be null, so unbox it only after a null check.
		 */
		public Double balance;
	}
}
