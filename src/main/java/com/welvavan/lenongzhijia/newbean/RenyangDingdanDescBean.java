/*
 * Holds one order-detail record in which nearly every field is a String; only perinterest, reward
 * and realAmount are doubles and num is an int.
 */
package com.welvavan.lenongzhijia.newbean;

public class RenyangDingdanDescBean extends BaseBean {
    public Data data;
    public class Data{
        public String earnType;
        public String unitDes;
        public double perinterest;
        public String borrowId;
        public String unit;
        public String investTime;
        /**
         * investAmount is a String while realAmount is a double, so any arithmetic across the two
         * needs parsing first.
         */
        public String investAmount;
        public String payStatus;
        public int num;
        public String address;
        public String deadline;
        public String incomeType;
        public String repayStatus;
        public String eachEarn;
        public double reward;
        /**
         * The consignee phone, name and address are plain Strings with no format enforced here.
         */
        public String consigneePhone;
        public String borrowStatus;
        public String investId;
        public String borrowTitle;
        public double realAmount;
        public String imgPath;
        public String trackNumber;
        public String consigneeName;
    }
}
