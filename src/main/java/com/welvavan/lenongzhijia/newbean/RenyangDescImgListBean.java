/*
 * Holds a list of image entries, each an imgPath String and an int imgType.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class RenyangDescImgListBean extends BaseBean {
    public ArrayList<Img> data;
    public class Img{
        public String imgPath;
        public int imgType;
    }
}
