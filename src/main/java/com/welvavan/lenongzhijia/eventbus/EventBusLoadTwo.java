/*
 * Carries one boolean flag; the false initializer is always overwritten by the constructor.
 */
package com.welvavan.lenongzhijia.eventbus;

public class EventBusLoadTwo {
    public boolean isFirst = false;//第一次进入

    public EventBusLoadTwo(boolean isFirst) {
        this.isFirst = isFirst;
    }
}
