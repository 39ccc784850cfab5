/*
 * Nests its records one level deeper than most beans here: data is a Data object whose list field
 * holds the Renyang entries.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class HomeRenyangBean extends BaseBean {
    public Data data;
    public class Data{
        public ArrayList<Renyang> list;
    }
    /**
     * Renyang is a sibling of Data inside HomeRenyangBean rather than nested in Data, and it is
     * the element type of data.list.
     */
    public class Renyang{
        public double schedule;
        public double unitPrice;
        public String unitDes;
        public String id;
        public String imgPath;
        public String borrowTitle;
        public String unit;
        public int borrowWay;
        /**
         * deadline is an int here, while BorrowBean.Data declares it as a String.
         */
        public int deadline;
        public String type;
        public int lastCount;
        public int isDayThe;
        public String headImg;
        public String backgroundImg;
        public String visitUrl;
    }
}
