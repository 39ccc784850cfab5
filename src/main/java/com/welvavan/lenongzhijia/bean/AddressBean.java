/*
 * Serializable wrapper around a list of DizhiBean address records, all strings. DizhiBean is a
 * non-static inner class, so serializing one also serializes its enclosing AddressBean.
 */
package com.welvavan.lenongzhijia.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressBean implements Serializable{
	public ArrayList<DizhiBean> dcList;
	public class DizhiBean implements Serializable{
		public String address;
		public String city;
		public String defaultUse;
		public String district;
		public String id;
		public String province;
		public String userId;
		public String userName;
		public String userPhone;
		public String zipCode;
	}
}
