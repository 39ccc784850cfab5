/*
 * Holds page size and number as ints plus one string filter.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 获取认养列表json
 */

public class RenyangListJsonBean {
    public RenyangListJsonBean(int pageSize, int pageNum, String raiseType) {
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        // The raiseType argument lands in borrowWay; the object has no raiseType field.
        borrowWay = raiseType;
    }

    /**
     * pageSize : pageSize
     * pageNum : pageNum
     * borrowWay : borrowWay
     */

    public int pageSize;
    public int pageNum;
    public String borrowWay;

}
