/*
 * Carries bank id, transaction password and amount as strings; the amount stays text, so its
 * formatting and validation rest with the caller.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 兑现申请json
 */

public class DuixianshenqingJsonBean {

    public DuixianshenqingJsonBean(String bankId, String dealpwd, String money) {
        this.bankId = bankId;
        this.dealpwd = dealpwd;
        this.money = money;
    }

    /**
     * bankId : 银行卡id
     * dealpwd : 交易密码
     * money : 金额
     */

    public String bankId;
    public String dealpwd;
    public String money;
}
