/*
 * Holds a flat list of product records with prices as doubles and stock, status and saleStatus as
 * ints; its fields match XianhuoListBean.Xianhuo, but the two types are distinct and cannot be
 * used in place of each other.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class HomeXianhuoBean extends BaseBean {
    public ArrayList<Xianhuo> data;
    public class Xianhuo{
        public String id;
        public String specification;
        public String discountRate;
        /**
         * status and saleStatus are separate ints, and each defaults to 0 when unset.
         */
        public int status;
        public double originalPrice;
        public String productDescription;
        public String merchantType;
        public int stock;
        public String productName;
        public double persentPrice;
        public String productType;
        public String imageUrl;
        public int saleStatus;
    }
}
