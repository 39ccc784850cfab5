package com.welvavan.lenongzhijia.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID. Changing the fields changes the computed version, and
 * earlier serialized forms then fail to read.
 */
public class RenyangXiangqingBean implements Serializable{
	
	public String id;
	/**
	 * 借款期限
	 */
    public String deadline;

    /**
     * 单价
     */
    public String unitPrice;
    /**
     * 单位（头，份）
     */
    public String unit;
    /**
     * 单位描述(母羊,件笼里的鸡)
     */
    public String unitDes;
    /**
     * 完成度(还款中) || 进度
     */
    public double schedule;
    /**
     * 利率
     */
    public String lixi;
    /**
     * 是否为天标
     * 0否 1是
     */
    public int isDayThe;
    /**
     * 标的类型
     * 0 种苗 1能繁
     */
    public int type;
    /**
     * 标的总量
     */
    public int sumNum;
    /**
     * 购买起始数量
     */
    public int startNum;
    /**
     * 剩余数量
     */
    public int lastNum;
    /**
     * 标题
     */
    public String borrowTitle;
    /*借款标的类型*/
    public int borrowWay;
    /*倒计时*/
    public long countdown;
    /*余量时间*/
    public long restRaisseTime;
    /*详情*/
    public String detail;
    /*视频地址*/
    public String visitUrl;
}
