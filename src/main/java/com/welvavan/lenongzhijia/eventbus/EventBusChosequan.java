/*
 * Plain holder whose constructor stores two strings, redid and myredHaveAmount, and two doubles,
 * my_max and my_min, in public mutable fields.
 */
package com.welvavan.lenongzhijia.eventbus;

public class EventBusChosequan {
    public String redid;
    public String myredHaveAmount;
    public double my_max;
    public double my_min;

    public EventBusChosequan(String redid, String myredHaveAmount, double my_max, double my_min) {
        this.redid = redid;
        this.myredHaveAmount = myredHaveAmount;
        this.my_max = my_max;
        this.my_min = my_min;
    }
}
