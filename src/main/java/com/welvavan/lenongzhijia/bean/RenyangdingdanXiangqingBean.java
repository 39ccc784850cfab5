/*
 * Order detail holding one Model with the purchase fields, plus delivery address, phone and
 * consignee name at the top level. Model keeps borrowStatus and incomeType as strings, so
 * comparisons against the listed codes must use string equality, for example
 * "6".equals(borrowStatus), not ==.
 */
package com.welvavan.lenongzhijia.bean;

public class RenyangdingdanXiangqingBean {
    public Model model;
    public String address;                      /*收货地址*/
    public String consigneePhone;               /*收货电话*/
    public String consigneeName;
    public class Model{
        public String investId;                 /*购买产品id*/
        public String borrowId;                 /*借款标的id*/
        public String borrowTitle;              /*借款标的标题*/
        public String incomeType;               /*还款方式，0等额本息1按月分期2按季分期3按年分期4一次性还款5先息后本*/
        public String deadline;                 /*借款期限*/
        /**
         * perinterest is a double while investAmount is a String, so combining them requires
         * parsing investAmount first.
         */
        public double perinterest;              /*利率*/
        public String investAmount;             /*投资金额*/
        public String payStatus;                /*支付状态*/
        public String imgPath;                  /*封面图片*/
        public int num;                         /*数量*/
        public String unit;                     /*单位*/
        public String unitDes;                  /*单位描述*/
        public String investTime;
        public String borrowStatus;             /*标的状态 1:注册中,2:待审核,3:待投标,4:流标,5:满标,6:还款中,7:结标,8:启动失败,9:项目执行中,10:项目取消*/
        public double realAmount;               /*应归还本金的总数*/
        public double reward;
    }
}
