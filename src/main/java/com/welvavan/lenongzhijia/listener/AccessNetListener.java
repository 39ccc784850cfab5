/*
 * Callback pair reporting an outcome: a String on success, or the Exception on failure.
 */
package com.welvavan.lenongzhijia.listener;

public interface AccessNetListener {
    void success(String s);
    void failed(Exception e);
}
