/*
 * Paged response header (code, message, current and total page) with a nested GoumaiBean record
 * shape. In GoumaiBean, the Double fields investAmount, realInterest and recievedInterest may be
 * null, while annualRate, isDayThe, borrowStatus and schedule read 0 when unset.
 */
package com.welvavan.lenongzhijia.bean;

public class GoumaijiluBean {
	public String responseCode;
	public String message;
	public int curPage;
	public int totalPage;
	public class GoumaiBean{
		public String investId;
		public String investTime;
		public String investTimeStr;
		public double annualRate; /*年化收益*/
		public String deadline; /*借款期限*/
		public int isDayThe;
		public String borrowId;
		public String borrowTitle;
		public String paymentMode; /*付款方式*/
		public Double investAmount;
		public String endTimeStr;
		public Double realInterest;
		public String benxi;
		public int borrowStatus;
		public int schedule; /*进度*/
		public Double recievedInterest; /*已收利息/已得收益*/
		public String rewardType; 		/*活动类型 代表 代金券,或者是代金券和实物以及现金券,或者别的*/
		public String rewardRate;		/*收益率  ||代金券抵扣比例*/
		public String rewardMark;		/*代金券好友模板*/
	}
}
