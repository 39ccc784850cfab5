/*
 * Holds one record whose account, bank name and times are Strings, with an int status and a double
 * sum.
 */
package com.welvavan.lenongzhijia.newbean;

public class DuixianjinduDescBean extends BaseBean {
    public Data data;
    public class Data{
        public String acount;
        public String updateTime;
        public int status;
        public double sum;
        public String applyTime;
        public String bankName;
    }
}
