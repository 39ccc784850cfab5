/*
 * data is a primitive boolean, so a value that was never set reads as false.
 */
package com.welvavan.lenongzhijia.newbean;

public class ShopCarHasBean extends BaseBean {
    public boolean data;
}
