/*
 * Holds a Serializable cart in which data wraps a list of Items with String prices, int stock and
 * amount, and two booleans.
 */
package com.welvavan.lenongzhijia.newbean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCarBean extends BaseBean implements Serializable {
    public Data data;
    public class Data implements Serializable{
        public ArrayList<Items> items;
    }
    /**
     * This is a non-static inner class, so serializing an Items instance also writes its enclosing
     * ShopCarBean.
     */
    public class Items implements Serializable{
        public String productName;
        public int stock;
        public boolean isDelete;
        public String originalPrice;
        public String id;
        public String persentPrice;
        public int amount;
        public String imageUrl;
        /**
         * isDelete and isChose are primitive booleans that default to false, and each item carries
         * its own copy.
         */
        public boolean isChose;
    }
}
