/*
 * Holds a list of entries, each with a title, image path, url and type, on top of the shared
 * BaseBean fields.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class ActiveCenterBean extends BaseBean {
    public ArrayList<Center> data;
    public class Center{
        public String title;
        public String imgPath;
        public String url;
        public String type;
    }
}
