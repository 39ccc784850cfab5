package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class DingdanListBean {
	public ArrayList<DingdanBean> list;
	public PageUtil pageUtil; 
	public class DingdanBean{
		public String investId;         /*投资id*/
		public String investAmount;     /*投资金额*/
		/**
		 * Status codes are Strings. Compare them with equals("10"), not numerically or with ==.
		 */
		public String borrowStatus;     /*产品状态 1:注册中,2:待审核,3:待投资,4:已流标,5:已满标,6:还款中,7:已还款,8:待确认,9:已驳回,10:已取消*/
		public String borrowId;         /*产品id*/
		public String borrowTitle;      /*产品title*/
		public String deadline;         /*借款期限*/
		public double perinterest;        /*投资收益率*/
		public String payStatus;        /*支付状态全额支付: “0”  部分支付:”1” ,可以省略不要*/
		public double realAmount;       /*应归还本金的总数*/
		public double reward;           /*代金券*/
		public String unit;             /*产品单位*/
		public String unitDes;          /*单位描述*/
		public int num;                 /*数量*/
		public String consigneeName;    /*收货人姓名*/
		public String imgPath;          /*商品图片*/
		public String investTime;       /*交易时间*/
		/**
		 * incomeType is also a String, so its codes are text, not ints.
		 */
		public String incomeType;         /*还款方式，0等额本息1按月分期2按季分期3按年分期4一次性还款5先息后本*/
	}
	/**
	 * A separate PageUtil from the ones in TouziBean and WodeShepengBean, though the fields match.
	 * Changing one doesn't change the others.
	 */
	public class PageUtil{
		public int pageCount;   /*总计页数*/
		public int pageSize;    /*每一页展示的数据量*/
		public int pageId;      /*当前页码*/
	}
}
