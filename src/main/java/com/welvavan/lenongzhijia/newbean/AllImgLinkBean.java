/*
 * Adds one String data field to the shared BaseBean fields.
 */
package com.welvavan.lenongzhijia.newbean;

public class AllImgLinkBean extends BaseBean {
    public String data;
}
