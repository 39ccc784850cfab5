/*
 * Serializable cart in which buyerCart wraps the items list of ItemsBean entries. Prices are
 * strings while amount and stock are ints, and isChose and isDelete read false when unset.
 */
package com.welvavan.lenongzhijia.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCarBean implements Serializable{
	public BuyerCart buyerCart;
	/**
	 * Non-static inner classes keep a reference to their enclosing ShopCarBean, so serializing
	 * them serializes it too.
	 */
	public class BuyerCart implements Serializable{
		public ArrayList<ItemsBean> items;
	}
	public class ItemsBean implements Serializable{
		public String productId;
		public String productName;
		public String imgUrl;
		public String originalPrice;
		public String persentPrice;
		public int amount;
		public int stock;
		public boolean isChose;
		public boolean isDelete;
	}
}
