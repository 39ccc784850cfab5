/*
 * Callback that delivers an id string and an address string together in one call.
 */
package com.welvavan.lenongzhijia.listener;

public interface SetAddressListener {
    void setAddress(String id,String address);
}
