/*
 * Callback that delivers a time string and a number string together in one call.
 */
package com.welvavan.lenongzhijia.listener;

public interface UpdateDataListener {
    void updateData(String time,String number);
}
