/*
 * Minimal response shape with only a response code and message.
 */
package com.welvavan.lenongzhijia.bean;

public class BaseBean {
	public String responseCode;
	public String message;
}
