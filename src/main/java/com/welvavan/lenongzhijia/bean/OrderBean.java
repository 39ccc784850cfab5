/*
 * Carries one order id string, ordId.
 */
package com.welvavan.lenongzhijia.bean;

public class OrderBean {
	public String ordId;
}
