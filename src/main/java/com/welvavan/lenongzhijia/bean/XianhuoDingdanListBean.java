/*
 * Holds one page of orders: pageUtil carries the paging numbers and dcList the orders, each
 * ListBean nesting one BusSubOrderModelsBean. Every class implements Serializable, so the whole
 * graph can be serialized together.
 */
package com.welvavan.lenongzhijia.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class XianhuoDingdanListBean implements Serializable {

    public PageUtil pageUtil;

    public ArrayList<ListBean> dcList;

    public class PageUtil implements Serializable {
        public int pageId;
        public int pageSize;
        public int pageCount;
    }

    /**
     * Serializable non-static inner class, so serializing a ListBean also writes its enclosing
     * XianhuoDingdanListBean through the hidden outer reference; this works only because the outer
     * class is Serializable too.
     */
    public class ListBean implements Serializable{
        public BusSubOrderModelsBean busSubOrderModels;
        public String id;
        public String subOrderName;
        public double subOrderPrice;
        public String address;
        public String orderNumber;
        public String subOrderStatus;
        public int orderStatus;
        public String redId;
        public String productId;
        public String channel;
        public double orderMoney;
        public String sendSms;
    }

    /**
     * orderStatus and orderMoney are numeric in ListBean but strings here, so values moved between
     * the two need conversion.
     */
    public class BusSubOrderModelsBean implements Serializable{
        public String orderNumber;
        public String imageUrl;
        public String subOrderName;
        public String id;
        public double subOrderPrice;
        public String subOrderTotalMoney;
        public String subOrderStatus;
        public String subOrderUpdateTimeStr;
        public String parentId;
        public String productId;
        public String subOrderTimeStr;
        public String orderStatus;
        public String orderAmount;
        public String orderMoney;
    }
}
