/*
 * Has the same three int fields and constructor order as BennerBean (type, then page number, then
 * page size), all set without checking.
 */
package com.welvavan.lenongzhijia.jsonbean;

public class SplashBean {
    public SplashBean(int bannerType, int pageNum, int pageSize) {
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
