/*
 * Holds one Serializable product detail with prices as doubles, stock, num, saleStatus and status
 * as ints, and flags split between Strings (isDiscount, isHotProduct) and booleans (isDelete,
 * isChose).
 */
package com.welvavan.lenongzhijia.newbean;

import java.io.Serializable;

public class XianhuoXiangqingBean extends BaseBean implements Serializable {
    public Data data;
    /**
     * This is a non-static inner class, so serializing a Data instance also writes its enclosing
     * XianhuoXiangqingBean.
     */
    public class Data implements Serializable{
        public String productType;
        public String isDiscount;
        public String discountRate;
        public double persentPrice;
        public String productName;
        public String id;
        public String specification;
        public double originalPrice;
        public int stock;
        public String isHotProduct;
        public int num;
        public boolean isDelete;
        public String imageUrl;
        public int saleStatus;
        public int status;
        public String productDescription;
        public String introduceImage;
        public boolean isChose;
        public String merchantType;
    }
}
