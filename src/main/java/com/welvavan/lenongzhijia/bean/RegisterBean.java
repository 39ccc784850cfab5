/*
 * Flat record of id, mobile phone, a login key, an auth flag and aaa, all strings.
 */
package com.welvavan.lenongzhijia.bean;

public class RegisterBean {
	public String id;
	public String mobilePhone;
	public String loginedKey;
	public String isAuth;
	public String aaa;
}
