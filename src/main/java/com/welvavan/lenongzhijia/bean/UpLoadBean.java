/*
 * Serializable upload line holding an int amount, a product id and a subtotal as a string.
 */
package com.welvavan.lenongzhijia.bean;

import java.io.Serializable;

public class UpLoadBean implements Serializable{
	public int amount;
	public String productId;
	public String subOrderTotalMoney;
}
