/*
 * Holds a response code and its description, both plain strings.
 */
package com.welvavan.lenongzhijia.bean;

public class YILIANchongzhiBean {

    public String respCode;
    public String respDesc;
}
