/*
 * Holds a payment password and its confirmation; the constructor takes the confirmation first and
 * never checks that the two match.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 第一次设置支付密码
 */

public class FirstSetPayJsonBean {

    public FirstSetPayJsonBean(String confirmPayPass, String newPayPass) {
        this.confirmPayPass = confirmPayPass;
        this.newPayPass = newPayPass;
    }

    /**
     * confirmPayPass : 确认密码
     * newPayPass : 支付密码
     */

    public String confirmPayPass;
    public String newPayPass;
}
