/*
 * Same four fields and constructor as EventBusChosequan: redid and myredHaveAmount strings plus
 * my_max and my_min doubles, all public and mutable.
 */
package com.welvavan.lenongzhijia.eventbus;

public class EventBusDiyongquan {
    public String redid;
    public String myredHaveAmount;
    public double my_max;
    public double my_min;

    public EventBusDiyongquan(String redid, String myredHaveAmount, double my_max, double my_min) {
        this.redid = redid;
        this.myredHaveAmount = myredHaveAmount;
        this.my_max = my_max;
        this.my_min = my_min;
    }
}
