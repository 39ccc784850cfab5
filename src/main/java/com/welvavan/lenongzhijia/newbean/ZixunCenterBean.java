/*
 * Holds a list of entries with an int type and Strings for the rest, including the visits count.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class ZixunCenterBean extends BaseBean {
    public ArrayList<Center> data;
    public class Center{
        public String publishTimeStr;
        public String content;
        public String publisher;
        public int type;
        public String description;
        public String title;
        public String imgPath;
        public String visits;
        public String source;
    }
}
