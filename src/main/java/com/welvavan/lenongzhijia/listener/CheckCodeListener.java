/*
 * Callback with one no-argument method, check, which carries no data.
 */
package com.welvavan.lenongzhijia.listener;

public interface CheckCodeListener {
    void check();
}
