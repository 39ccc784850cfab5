/*
 * Wraps a single card id string, set by the constructor without checking.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 删除银行卡json
 */

public class DeleteCardJsonBean {
    public DeleteCardJsonBean(String id) {
        this.id = id;
    }

    /**
     * id : 银行卡id
     */

    public String id;

}
