/*
 * Holds a response code, a message and current and total page numbers; ZijinBean's Integer fields
 * start as null, so unboxing an unset one throws NullPointerException.
 */
package com.welvavan.lenongzhijia.bean;

public class ZijinjiluBean {

    public String responseCode;
    public String message;
    public int curPage;
    public int totalPage;

    public class ZijinBean {
        public double transAmount;
        public String tradeDateStr;
        public Integer tradeType;
        public Integer status;
    }
}
