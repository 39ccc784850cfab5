/*
 * Holds a type code plus page number and page size as public ints, all set by the only
 * constructor.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 轮播图json
 */

public class BennerBean {
    public BennerBean(int bannerType, int pageNum, int pageSize) {
        this.bannerType = bannerType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /**
     * bannerType : 1
     * pageNum : 1
     * pageSize : 10
     */

    public int bannerType;
    public int pageNum;
    public int pageSize;
}
