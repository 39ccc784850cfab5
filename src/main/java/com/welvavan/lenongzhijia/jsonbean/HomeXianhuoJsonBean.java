/*
 * Wraps one flag as a string; its value is whatever text the caller passes.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 首页现货json
 */

public class HomeXianhuoJsonBean {
    public HomeXianhuoJsonBean(String isHotProduct) {
        this.isHotProduct = isHotProduct;
    }

    /**
     * isHotProduct : 是否热销
     */

    public String isHotProduct;
}
