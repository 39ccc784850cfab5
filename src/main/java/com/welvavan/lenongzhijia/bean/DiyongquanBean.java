package com.welvavan.lenongzhijia.bean;

import java.util.List;

public class DiyongquanBean {
	public List<QuanBean> list;
	public int pageSize;
	public int curPage;
	public int totalPage;
	/**
	 * The scope bounds and total are boxed Double and may be null. Unboxing a null throws
	 * NullPointerException.
	 */
	public class QuanBean{
		public String id;
		/*代金券名称*/
		public String redName;
		/*代金券缩写*/
		public String redClass;
		/*购买代金券额度起始下限*/
		public Double explainRedMinScope;
		/*购买代金券额度起始上限*/
		public Double explainRedMaxScope;
		/*代金券总金额*/
		public Double voucherHaveAmount;
		/*代金券代金额度*/
		public String explainRedAmount;
		/*有效期*/
		public String startTimeStr;
		/*有效期*/
		public String endTimeStr;
		/*代金券类型 0：通用， 1：专用*/
		public String redType;
		/*代金券个数*/
		public int voucherHasCount;
		/*代金券分享文案*/
		public String explainRed;
		/*是否分享 0 否 1 是*/
		public String enable;
		/**
		 * redHasCount is a String while voucherHasCount is an int, so parse it before comparing
		 * the two.
		 */
		public String redHasCount;
		public String redUsedAmount;
		public String userId;
		public int voucherTotalCount;
	}
}
