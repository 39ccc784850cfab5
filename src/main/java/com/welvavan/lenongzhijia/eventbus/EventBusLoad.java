/*
 * Carries one boolean flag; the false initializer is always overwritten by the constructor.
 */
package com.welvavan.lenongzhijia.eventbus;

public class EventBusLoad {
    public boolean isFirst = false;//第一次进入

    public EventBusLoad(boolean isFirst) {
        this.isFirst = isFirst;

    }
}
