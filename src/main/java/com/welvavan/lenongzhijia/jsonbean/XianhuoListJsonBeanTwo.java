/*
 * Same as XianhuoListJsonBean without the product type: only page size, then page number, as ints.
 */
package com.welvavan.lenongzhijia.jsonbean;

public class XianhuoListJsonBeanTwo {
    public XianhuoListJsonBeanTwo(int pageSize, int pageNum) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    /**
     * pageSize : pageSize
     * pageNum : pageNum
     */

    public int pageSize;
    public int pageNum;

}
