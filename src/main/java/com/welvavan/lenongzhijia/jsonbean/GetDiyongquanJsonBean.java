/*
 * Wraps a single voucher id string, set by the constructor with no checking.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 获取抵用券json
 */

public class GetDiyongquanJsonBean {

    public GetDiyongquanJsonBean(String voucherId) {
        this.voucherId = voucherId;
    }

    /**
     * voucherId : 抵用券id
     */

    public String voucherId;

}
