package com.welvavan.lenongzhijia.bean;

public class OneQuanBean {
	public Voucher voucher;
	/**
	 * Field for field the same as LingquanBean.Lingquan, but a separate type. A change to one
	 * doesn't carry over to the other.
	 */
	public class Voucher{
		public String id;
		public String userId;         /*分发用户主键*/
		public String redName;        /*代金券名称*/
		public String voucherHaveAmount;       /*现金代金券金额*/
		public String voucherUsedAmount;       /*使用现金代金券金额*/
		public String lastVouCount;       /*现金代金券剩余金额*/
		public String endTimeStr;     /*现金代金券截止日期*/
		public String startTimeStr;     /*现金代金券起始日期*/
		public String redType;
		public String redClass; 	  /*代金券缩写 代金券类型 0：通用 兼容之前代 1：代金券*/
		/**
		 * The bounds are primitive double and read 0.0 when absent.
		 */
		public double explainRedMaxScope;    /*代金券最大使用额度*/
		public double explainRedMinScope;    /*代金券最小使用额度*/
		public String voucherTotalCount;       /*代金券个数*/
		public String voucherHasCount;         /*拥有代金券个数*/
		public String explainRedAmount;         /*代金券分享金额*/
		public String explainRed;             /*代金券分享说明*/ 
		public String createUser;             /*创建者*/  
		/**
		 * An absent enable reads as 0, the 是 (show) code.
		 */
		public int enable;                  /*是否显示0:是1:否*/
		public String getUserId;              /*领取代金券用户主键*/
		public String increase;               /*增加代金券个数*/
		public String remark;                /*代金券备注*/
		public int scope;                   /*使用范围*/
		public int voucherType;              /*代金券类型*/
		public String updateUser;             /*最新更新者*/
		public String batch;                 /*活动批号*/
	}
}
