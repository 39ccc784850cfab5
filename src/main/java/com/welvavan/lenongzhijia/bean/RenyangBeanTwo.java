/*
 * Paged list of Renyang entries, with pageUtil giving page count and current page. Unlike
 * RenYangBean, deadline is an int and unitPrice a double here, so the same-named fields need
 * different handling in each class.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class RenyangBeanTwo {
    public PageUtilBean pageUtil;
    public ArrayList<Renyang> dcList;
    public class PageUtilBean{
        public int pageCount;
        public int curPage;
    }
    /**
     * The numeric fields are primitives, so an absent value reads as 0 rather than null; a
     * lastCount of 0 cannot be told apart from a missing count.
     */
    public class Renyang{
        /**
         * 借款期限
         */
        public int deadline;
        /**
         * 借款标的类型
         */
        public String type;
        /**
         * 剩余数量
         */
        public int lastCount;
        /**
         * 标的唯一id
         */
        public String id;
        /*标的标识*/
        public int borrowWay;
        /**
         * 单价
         */
        public double unitPrice;
        /**
         * 单位（头，份）
         */
        public String unit;
        /**
         * 完成度(还款中) 进度
         */
        public double schedule;
        /**
         * 单位描述
         */
        public String unitDes;
        /**
         * 是否为天标
         */
        public int isDayThe;
        /**
         * 主标题
         */
        public String borrowTitle; 
        /*肉羊视频地址*/
        public String visitUrl;
    }

}
