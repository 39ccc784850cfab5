/*
 * Paged product list in which pageUtil gives page id, count and size and dcList holds ProductBean
 * entries. Every numeric field here uses a boxed type (Integer, Double, Long), so a value left
 * unset is null rather than 0. Unboxing such a null, as in an int assignment or a comparison such
 * as borrowStatus == 9, throws NullPointerException.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.List;

public class ProductListBean {
    public PageUtilBean pageUtil;
    public List<ProductBean> dcList;
    /**
     * pageId, pageCount and pageSize are Integer, so check each for null before reading it as an
     * int.
     */
    public class PageUtilBean{
        public Integer pageId;
        public Integer pageCount;
        public Integer pageSize;
    }
    /**
     * Figures such as lixi, unitPrice, borrowAmount and annualRate are strings that need parsing
     * before arithmetic. The notes on borrowWay and isNovicePro both give a digit for the 折扣专区
     * zone, and the note on borrowStatus fixes progress at 100 when it is 9.
     */
    public class ProductBean{
        /**
         * 0-普通 ***1-折扣专区***/
        public Integer borrowWay;
        /**
         * 0日息  1月息
         */
        public Integer isDayThe;
        /**
         * 0未满标，1已满标，2已结标
         * borrowStatus==9:进度 是固定100
         */
        public Integer borrowStatus;
        /**
         * 1折扣专区 ***0普通产品
         */
        public Integer isNovicePro;
        /**
         * 品种
         */
        public String varieties;
        /**
         * P图片路径
         */
        public String imgPath;
        /**
         * 产品id
         */
        public String id;
        /**
         * 辐射农场id
         */
        public String farmId;
        /**
         * 辐射农场名称
         */
        public String farmName;
        /**
         * 利息
         */
        public String lixi;
        /**
         * 标题
         */
        public String borrowTitle;
        /**
         * 借款期限
         */
        public Integer deadline;
        /**
         * 参考价格
         */
        public String unitPrice;
        /**
         * 完成度(众筹)
         */
        public Double schedule;
        /**
         * 还款方式
         * id==9:
         *         benxi:每周签收时间
         */
        public String benxi;
        /**
         * 借款金额
         */
        public String borrowAmount;
        /**
         * 倒计时
         */
        public Long countdown;
        /**
         * 余量时间
         */
        public Long restRaiseTime;
        /**
         *奖励字段: 标的农场体验券使用说明
         */
        public String rewardType;
        /**
         * 奖励字段: 标的农场体验券
         */
        public String rewardRate;
        /**
         * 年化收益
         */
        public String annualRate;


    }

}
