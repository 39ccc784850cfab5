/*
 * Carries bank code, bank name, channel and order number as public strings, set in that order by
 * the constructor.
 */
package com.welvavan.lenongzhijia.jsonbean;

public class PayForLebiJsonBean {

    public PayForLebiJsonBean(String bankCode, String bankName, String channel, String orderNumber) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.channel = channel;
        this.orderNumber = orderNumber;
    }

    /**
     * bankCode : bankCode
     * bankName : bankName
     * channel : channel
     * orderNumber : orderNumber
     */

    public String bankCode;
    public String bankName;
    /**
     * Free text; nothing here limits which channel values are accepted.
     */
    public String channel;
    public String orderNumber;
}
