/*
 * Extends BaseBean with a single String data field and nothing else.
 */
package com.welvavan.lenongzhijia.newbean;

public class CodeBackBean extends BaseBean {
    public String data;
}
