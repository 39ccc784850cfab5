/*
 * Holds data as a List rather than an ArrayList, with entries of title, imgUrl and picLink.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.List;

public class LunbotuBean extends BaseBean {
    public List<Lunbo> data;
    public class Lunbo{
        public String title;
        public String imgUrl;
        public String picLink;
    }
}
