/*
 * Holds a flat list of product records with the same fields as HomeXianhuoBean.Xianhuo; the two
 * types are separate, so an entry of one cannot be assigned to the other.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class XianhuoListBean extends BaseBean {
    public ArrayList<Xianhuo> data;
    public class Xianhuo{
        public String id;
        public String specification;
        public String discountRate;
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
