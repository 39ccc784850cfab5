/*
 * Holds a list of records that mix doubles for money and rates, ints for counts and codes, and
 * Strings for ids and times.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class MyMuchangBean extends BaseBean {
    public ArrayList<ShePengBean> data;
    public class ShePengBean{
        public String borrowTitle;
        public double realInterest;
        public String investTime;
        public int earnType;
        public double recievedInterest;
        public int num;
        public String endTime;
        public String borrowId;
        public double reward;
        public String investId;
        public double rewardRate;
        public String deadline;
        /**
         * isDayThe is a String here but an int in BorrowBean and the Renyang beans, so values
         * cannot be copied across without conversion.
         */
        public String isDayThe;
        public int borrowStatus;
        public double totalAmount;
        public double unitPrice;
        public int borrowWay;
        public double investAmount;
        public double schedule;
        public double annualRate;
    }
}
