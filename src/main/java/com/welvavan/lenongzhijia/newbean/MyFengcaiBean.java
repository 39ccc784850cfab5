/*
 * Holds a list of records whose eight fields, including state, are all Strings, on top of
 * BaseBean.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class MyFengcaiBean extends BaseBean {
    public ArrayList<Fengcai> data;
    public class Fengcai{
        public String source;
        public String keyword;
        public String state;
        public String publisher;
        public String description;
        public String content;
        public String imgPath;
        public String title;
    }
}
