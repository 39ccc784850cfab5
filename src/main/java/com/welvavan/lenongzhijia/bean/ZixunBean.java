/*
 * Holds one page of news items: paging numbers in pageUtil and items in list, each with title,
 * source, publisher, times and content as strings and type as an int.
 */
package com.welvavan.lenongzhijia.bean;

import java.util.ArrayList;

public class ZixunBean {

    public PageUtilBean pageUtil;

    public ArrayList<Zixun> list;

    public class PageUtilBean {
        public int pageSize;
        public int pageCount;
    }

    public class Zixun{
        public String source;
        public int type;
        public String publishTimeStr;
        public String description;
        public String title;
        public String visits;
        public String imgPath;
        public String content;
        public String publisher;
    }
}
