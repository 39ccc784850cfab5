/*
 * Flat account summary in which every amount, count and name is a String except cardStatus, an int
 * that reads 0 when unset. Values must be parsed before arithmetic.
 */
package com.welvavan.lenongzhijia.bean;

public class MyCountBean {
    public String balance;
    public String investMoney;
    public String hasEarned;//累计收益
    public String stayBackMoney;
    public String stayBackInterest;
    public String realName;
    public String idNo;
    public String stillMoney;
    public int cardStatus;
    
    public String cow;
    public String greenhouse;
    public String pig;
    public String egg;
    public String sheep;
    public String activityCount;
    public String activityUrl;
    public String earTagCount;
    /**
     * shareTitle and shareContent also appear in SettingBean, ShareBean and ShareWebViewBean.
     */
    public String shareTitle;
    public String shareContent;
}
