/*
 * Holds a scope and a starting amount, both as strings, so any numeric parsing of the amount is
 * left to whoever reads it.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 获取认养券json
 */

public class GetRenyangQuanJsonBean {

    public GetRenyangQuanJsonBean(String scope, String startAmount) {
        this.scope = scope;
        this.startAmount = startAmount;
    }

    /**
     * scope : scope
     * startAmount : startAmount
     */

    public String scope;
    public String startAmount;

}
