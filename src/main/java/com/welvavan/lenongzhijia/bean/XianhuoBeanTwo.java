/*
 * Pairs paging numbers with a list of product records in dcList; unlike the all-string product
 * beans nearby, prices here are double and stock, status and saleStatus are int, so they read as
 * 0.0 and 0 when never set.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class XianhuoBeanTwo {
    public PageUtilBean pageUtil;
    public ArrayList<Xianhuo> dcList;

    public class PageUtilBean {
        public int pageSize;
        public int pageCount;

    }

    public class Xianhuo {
        public String id;
        public String productName;
        public String productType;
        public String productDescription;
        public String specification;
        public String imageUrl;
        public double discountRate;
        public double originalPrice;
        public double persentPrice;
        public int stock;
        public int status;
        public int saleStatus;
        public String merchantType;
    }
}
