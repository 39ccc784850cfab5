/*
 * Nests its own status and message Strings inside data, separate from the outer fields of the same
 * name in BaseBean.
 */
package com.welvavan.lenongzhijia.newbean;

public class RenyangPayBackBean extends BaseBean {
    public Data data;
    public class Data{
        public String requestno;
        public String message;
        public String errormsg;
        public String status;
    }
}
