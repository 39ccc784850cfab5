/*
 * Pairs paging numbers with a list of product records in dcList; XianhuoList has the same fourteen
 * String fields as XianHuoBean.DcListBean, so the two beans differ only by pageUtil.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class XianhuoListBean {
    public PageUtilBean pageUtil;
    public  ArrayList<XianhuoList> dcList;

    public class PageUtilBean {
        public int pageSize;
        public int pageCount;
    }

    public class XianhuoList {
        public String id;
        public String productName;
        public String productType;
        public String productDescription;
        public String specification;
        public String imageUrl;
        public String originalPrice;
        public String persentPrice;
        public String stock;
        public String status;
        public String saleStatus;
        public String discountRate;
        public String isDiscount;
        public String merchantType;
    }
}
