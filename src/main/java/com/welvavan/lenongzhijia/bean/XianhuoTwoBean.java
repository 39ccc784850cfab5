/*
 * Holds one product's detail: a list of image URLs, a large and a small image URL, and
 * productModel with the product's fields, all Serializable. Prices are double and stock, statuses
 * and num are int; isDelete and isChose start false and num starts at 0 when never set.
 */
package com.welvavan.lenongzhijia.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class XianhuoTwoBean implements Serializable{
    public ArrayList<String> imageUrls;
    public ProductModelBean productModel;
    public String largeImageUrl;
    public String smallImageUrl;

    public class ProductModelBean implements Serializable {
        public String id;
        public String productName;
        public String productType;
        public String productDescription;
        public String specification;
        public String imageUrl;
        public String introduceImage;
        public double originalPrice;
        public double persentPrice;
        public int stock;
        public int saleStatus;
        public int status;
        public String isDiscount;
        public String isHotProduct;
        public boolean isDelete;
        public boolean isChose;
        public String merchantType;
        public int num;
    }
}
