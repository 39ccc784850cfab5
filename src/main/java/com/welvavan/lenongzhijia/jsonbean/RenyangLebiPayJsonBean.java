/*
 * Carries eight public strings for one payment: address, bId, earn type, two channels, count,
 * amount and voucher, all set by one constructor with no checking.
 */
package com.welvavan.lenongzhijia.jsonbean;

public class RenyangLebiPayJsonBean {
    /**
     * The two channel parameters, investChannel and rechargeChannel, sit far apart in the list;
     * all eight are String, so a swap still compiles.
     */
    public RenyangLebiPayJsonBean(String addressId, String bId, String earnType, String investChannel, String num, String raiseMoney, String voucherId, String rechargeChannel) {
        this.addressId = addressId;
        this.bId = bId;
        this.earnType = earnType;
        this.investChannel = investChannel;
        this.num = num;
        this.raiseMoney = raiseMoney;
        this.voucherId = voucherId;
        this.rechargeChannel = rechargeChannel;
    }

    /**
     * addressId : addressId
     * bId : bId
     * earnType : earnType
     * investChannel : investChannel
     * num : num
     * raiseMoney : raiseMoney
     * voucherId : voucherId
     * rechargeChannel : rechargeChannel
     */

    public String addressId;
    public String bId;
    public String earnType;
    public String investChannel;
    public String num;
    public String raiseMoney;
    public String voucherId;
    public String rechargeChannel;
}
