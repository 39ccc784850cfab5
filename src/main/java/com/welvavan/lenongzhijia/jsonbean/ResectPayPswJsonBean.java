/*
 * Holds the confirmation, new and old payment passwords as strings; the constructor takes the
 * confirmation first and never compares it with the new one.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 重置支付密码
 */

public class ResectPayPswJsonBean {
    public ResectPayPswJsonBean(String confirmPayPass, String newPayPass, String oldPayPass) {
        this.confirmPayPass = confirmPayPass;
        this.newPayPass = newPayPass;
        this.oldPayPass = oldPayPass;
    }

    /**
     * confirmPayPass : 确认密码
     * newPayPass : 新密码
     * oldPayPass : 旧密码
     */

    public String confirmPayPass;
    public String newPayPass;
    public String oldPayPass;

}
