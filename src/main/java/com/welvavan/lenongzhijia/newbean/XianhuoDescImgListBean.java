/*
 * Holds a list of image entries, each an imgUrl String and an int imgType.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class XianhuoDescImgListBean extends BaseBean {
    public ArrayList<Data> data;
    public class Data{
        public String imgUrl;
        public int imgType;
    }
}
