/*
 * Holds a paged result in which data carries the Renyang list plus int total, pages and pageNum,
 * distinct from the String total and totalPages that BaseBean puts on the outer bean.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class RenyangListBean extends BaseBean {
    public Data data;
    public class Data{
        public ArrayList<Renyang> list;
        public int total;
        public int pages;
        public int pageNum;
    }
    public class Renyang{
        public double schedule;
        public int lastCount;
        public double unitPrice;
        public String unitDes;
        public String id;
        public String borrowStatus;
        public int deadline;
        public String imgPath;
        public int borrowWay;
        public String borrowTitle;
        public String unit;
        /**
         * lastCuont and lastCount are two separate int fields, and each defaults to 0 on its own
         * when unset.
         */
        public int lastCuont;
        public int isDayThe;
        public String type;
        public String visitUrl;
    }
}
