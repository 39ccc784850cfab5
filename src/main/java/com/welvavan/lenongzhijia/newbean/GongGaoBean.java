/*
 * Holds a list of items with title, description, content and publish time, the time given in both
 * a raw and a Str form, on top of BaseBean.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class GongGaoBean extends BaseBean {
    public ArrayList<Gonggao> data;
    public class Gonggao{
        public String description;
        public String title;
        public String publishTimeStr;
        public String publishTime;
        public String content;
    }
}
