/*
 * Holds a list of product records in dcList; every DcListBean field, prices, stock and flags
 * included, is a String, so numeric use needs parsing first.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class XianHuoBean {
    public  ArrayList<DcListBean> dcList;

    public class DcListBean {
        public String id;

        public String imageUrl;

        public String productDescription;

        public String productName;

        public String productType;

        public String specification;

        public String discountRate;

        public String originalPrice;

        public String persentPrice;

        public String stock;

        public String saleStatus;
        public String isDiscount;

        public String status;
        public String merchantType;
    }
}
