/*
 * Holds a Serializable list of order rows: orderMoney and subOrderPrice are doubles while
 * orderAmount and subOrderTotalMoney stay Strings, and orderStatus is an int but subOrderStatus is
 * a String.
 */
package com.welvavan.lenongzhijia.newbean;

import java.io.Serializable;
import java.util.ArrayList;

public class XianhuoDingdanListBean extends BaseBean implements Serializable {
    public ArrayList<ListBean> data;
    /**
     * This is a non-static inner class, so serializing a ListBean also writes the enclosing
     * XianhuoDingdanListBean.
     */
    public class ListBean implements Serializable{
        public String channel;
        public String id;
        public String productId;
        public String sendSms;
        public String parentId;
        public String subOrderStatus;
        public double orderMoney;
        public String subOrderUpdateTimeStr;
        public String address;
        public String orderAmount;
        public String subOrderName;
        public String redId;
        public int orderStatus;
        public String productName;
        public String imageUrl;
        public double subOrderPrice;
        public String subOrderTimeStr;
        public String subOrderTotalMoney;
        public String orderNumber;
    }
}
