/*
 * Carries one int page value, set through the constructor and publicly mutable.
 */
package com.welvavan.lenongzhijia.eventbus;

public class EventBusMain {
    public int page;

    public EventBusMain(int page) {
        this.page = page;
    }
}
