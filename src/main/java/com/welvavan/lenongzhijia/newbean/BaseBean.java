/*
 * Common base for most beans here, with status, message, paging counters and session values; all
 * nine fields are Strings, so callers must parse count-like ones such as total and totalPages.
 */
package com.welvavan.lenongzhijia.newbean;

public class BaseBean {
    public String status;
    public String message;
    public String totalPages;
    public String total;
    public String index;
    public String persize;
    public String uuid;
    public String token;
    public String phoneVCode;
}
