/*
 * Holds page size and page number as ints; the constructor takes size first, then number.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 首页的认养列表
 */

public class HomeRenyangJsonBean {
    public HomeRenyangJsonBean(int pageSize, int pageNum) {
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
