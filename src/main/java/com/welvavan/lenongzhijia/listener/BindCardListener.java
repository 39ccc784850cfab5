/*
 * Single-method callback that hands one card number string to its implementer.
 */
package com.welvavan.lenongzhijia.listener;

public interface BindCardListener {
    void setBindCardListner(String cardNum);
}
