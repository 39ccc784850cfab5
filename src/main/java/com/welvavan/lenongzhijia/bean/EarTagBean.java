package com.welvavan.lenongzhijia.bean;

public class EarTagBean {
	public int borrowStatus;
	public String borrowTitle;
	public String investId;
	public String borrowId;
	public String earTag; /*能繁代码*/
	public String number; /*繁殖管理总头数*/
	/**
	 * An absent productStatus reads as 0, which is the 能繁 code, not "unknown".
	 */
	public int productStatus; /*能繁0 种苗1*/
	public String homeName; /*能繁名称*/
	public String describe; /*能繁描述*/
    public String productDis; /*在繁描述*/
    public String farmAddress; /*农场地址*/
    public String farmName; /*农场名称*/
}
