/*
 * Holds page size and page number as ints plus a product type string; the constructor takes size
 * before number, matching the field order.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 现货列表json数据
 */

public class XianhuoListJsonBean {
    public XianhuoListJsonBean(int pageSize, int pageNum, String productType) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.productType = productType;
    }

    /**
     * pageSize : pageSize
     * pageNum : pageNum
     * productType : productType
     */

    public int pageSize;
    public int pageNum;
    public String productType;

}
