/*
 * Carries an order number, a balance kept as a String, and a double total price under BaseBean.
 */
package com.welvavan.lenongzhijia.newbean;

public class DingdanDownBean extends BaseBean {
    public Data data;
    public class Data{
        public String orderNumber;
        public String balance;
        public double totalPrice;
    }
}
