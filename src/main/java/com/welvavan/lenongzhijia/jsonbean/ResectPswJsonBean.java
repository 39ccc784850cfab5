/*
 * Mirrors ResectPayPswJsonBean for login passwords: confirmation, new and old strings in that
 * constructor order, with no match check between new and confirmation.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 重置登陆密码
 */

public class ResectPswJsonBean {
    public ResectPswJsonBean(String confirmLoginPass, String newLoginPass, String oldLoginPass) {
        this.confirmLoginPass = confirmLoginPass;
        this.newLoginPass = newLoginPass;
        this.oldLoginPass = oldLoginPass;
    }

    /**
     * confirmLoginPass : 确认密码
     * newLoginPass : 新密码
     * oldLoginPass : 旧密码
     */

    public String confirmLoginPass;
    public String newLoginPass;
    public String oldLoginPass;

}
