/*
 * Holds one Serializable record, with amounts and rates as doubles, restRaiseTime and countdown as
 * longs, and status and way codes as ints, under BaseBean's fields.
 */
package com.welvavan.lenongzhijia.newbean;

import java.io.Serializable;

public class BorrowBean extends BaseBean implements Serializable {
    public Data data;
    /**
     * This is a non-static inner class, so serializing a Data instance also writes its enclosing
     * BorrowBean.
     */
    public class Data implements Serializable{
        public double borrowAmount;
        public double interest;
        /**
         * These two are longs rather than ints, so they can hold values beyond the int range.
         */
        public long restRaiseTime;
        public long countdown;
        public String borrowerName;
        public String deadline;
        public String borrowTitle;
        public double unitPrice;
        public int totalCount;
        public int lastCuont;
        public String eachEarn;
        public double annualRate;
        public int borrowStatus;
        public double lastAmount;
        public String imgPath;
        public String id;
        public int borrowWay;
        public String unit;
        public int isDayThe;
        public String unitDes;
        public int borrowType;
    }
}
