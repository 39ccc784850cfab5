/*
 * Callback that passes one int position to its implementer through notifyData.
 */
package com.welvavan.lenongzhijia.listener;

public interface NotifyListener {
    void notifyData(int position);
}
