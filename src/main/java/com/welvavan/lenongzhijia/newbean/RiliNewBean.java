/*
 * data holds a list of StatusList entries, each a date, status and per-day amount as Strings, plus
 * a Money object with two double totals.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class RiliNewBean extends BaseBean {
    public Data data;
    public class Data{
        public ArrayList<StatusList> repayStatusList;
        public Money money;
    }
    public class StatusList{
        public String repayDate;
        public String repayStatus;
        public String everyDayMoney;
    }
    /**
     * Money and StatusList are siblings of Data inside RiliNewBean, so each instance needs an
     * enclosing RiliNewBean.
     */
    public class Money{
        public double backMoney;
        public double stayBackMoney;
    }
}
