/*
 * Callback with one no-argument method, getResult, which returns nothing.
 */
package com.welvavan.lenongzhijia.listener;

public interface DialogResultListener {
    void getResult();
}
