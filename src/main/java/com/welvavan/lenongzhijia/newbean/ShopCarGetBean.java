/*
 * Has the same outer shape as ShopCarBean, but its Item uses doubles for singlePrice,
 * originalPrice and persentPrice and adds a time String, with no boolean flags.
 */
package com.welvavan.lenongzhijia.newbean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCarGetBean extends BaseBean implements Serializable {
    public Data data;
    public class Data implements Serializable{
        public ArrayList<Item> items;
    }
    /**
     * This is a non-static inner class, so an Item written by serialization brings its enclosing
     * ShopCarGetBean along.
     */
    public class Item implements Serializable{
        public double singlePrice;
        public double originalPrice;
        public double persentPrice;
        public String productName;
        public String time;
        public int stock;
        public String id;
        public int amount;
        public String imageUrl;
    }
}
