/*
 * Carries six public strings: address id, amount, product ids, request type, voucher id and
 * channel, set in that order by the constructor.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 提交订单json
 */

public class TijiaodingdanJsonBean {
    public TijiaodingdanJsonBean(String addressId, String amount, String productIds, String requestType, String voucherId, String channel) {
        this.addressId = addressId;
        this.amount = amount;
        this.productIds = productIds;
        this.requestType = requestType;
        this.voucherId = voucherId;
        this.channel = channel;
    }

    /**
     * addressId : addressId
     * amount : 0000
     * productIds : productIds
     * requestType : 2
     * voucherId : voucherId
     * channel : channel
     */

    public String addressId;
    public String amount;
    /**
     * One string holds all product ids; how several ids are joined is up to the caller.
     */
    public String productIds;
    public String requestType;
    public String voucherId;
    public String channel;

}
