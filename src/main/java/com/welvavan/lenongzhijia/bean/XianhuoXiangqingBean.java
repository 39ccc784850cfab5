/*
 * Holds one product's detail as productModel plus a large and a small image URL, all Serializable.
 * Prices, discountRate and statuses are strings here while stock is an int, so sharing values with
 * XianhuoTwoBean means converting each type.
 */
package com.welvavan.lenongzhijia.bean;

import java.io.Serializable;

public class XianhuoXiangqingBean implements Serializable{
    public String largeImageUrl;
    public ProductModelBean productModel;
    public String smallImageUrl;

    public class ProductModelBean implements Serializable {
        public String id;
        public String productName;
        public String productType;
        public String productDescription;
        public String specification;
        public String imageUrl;
        public String originalPrice;
        public String persentPrice;
        public String discountRate;
        public int stock;
        public String saleStatus;
        public String status;
        public String isDiscount;
        public String merchantType;
    }
}
