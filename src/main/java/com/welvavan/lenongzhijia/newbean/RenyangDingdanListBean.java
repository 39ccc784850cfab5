/*
 * Holds a list of order summaries that share most field names with RenyangDingdanDescBean.Data,
 * but lack address, consigneePhone, repayStatus and eachEarn and add an id.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class RenyangDingdanListBean extends BaseBean {
    public ArrayList<Data> data;
    public class Data{
        public String investTime;
        public String id;
        public String investAmount;
        public String payStatus;
        public String unitDes;
        public String deadline;
        public int num;
        public String incomeType;
        /**
         * perinterest, realAmount and reward are the only doubles here; num is the only int.
         */
        public double perinterest;
        public String borrowId;
        public String trackNumber;
        public String unit;
        public double realAmount;
        public String investId;
        public String borrowStatus;
        public String consigneeName;
        public String earnType;
        public double reward;
        public String borrowTitle;
        public String imgPath;
    }
}
