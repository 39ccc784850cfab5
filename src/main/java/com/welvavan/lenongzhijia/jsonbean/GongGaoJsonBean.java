/*
 * Holds page number, page size and type as strings, unlike the int paging fields of BennerBean, so
 * callers pass text such as "1".
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 公告json
 */

public class GongGaoJsonBean {
    public GongGaoJsonBean(String pageNum, String pageSize, String type) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
    }

    /**
     * pageNum : 1
     * pageSize : 10
     * type : 1
     */

    public String pageNum;
    public String pageSize;
    public String type;
}
