/*
 * Holds a list of entries, each just a url and a title String.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class SplashDownBean extends BaseBean {
    public ArrayList<ImgBean> data;
    public class ImgBean{
        public String url;
        public String title;
    }
}
