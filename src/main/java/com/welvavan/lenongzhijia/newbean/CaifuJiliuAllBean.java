/*
 * Holds a Serializable list of records that mix doubles for amounts, ints for status and
 * tradeType, and time values kept in pairs such as applyTime and applyTimeStr.
 */
package com.welvavan.lenongzhijia.newbean;

import java.io.Serializable;
import java.util.ArrayList;

public class CaifuJiliuAllBean extends BaseBean implements Serializable{
    public ArrayList<Caifu> data;
    /**
     * This is a non-static inner class, so each Caifu written by serialization carries its
     * enclosing CaifuJiliuAllBean with it.
     */
    public class Caifu implements Serializable{
        public int status;
        public double rechargeMoney;
        public String applyTimeStr;
        public String bankName;
        public String id;
        public String updateTimeStr;
        public String tradeDateStr;
        public double sum;
        public double transAmount;
        public String acount;
        public int tradeType;
        public String tradeDt;
        public String rechargeTime;
        public double reachAmount;
        public String updateTime;
        public String applyTime;
    }
}
