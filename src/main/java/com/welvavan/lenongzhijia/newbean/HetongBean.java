/*
 * Holds a list of entries that link an investId and a borrowId with a title, investor and
 * fullTenderTime, all of them Strings.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class HetongBean extends BaseBean {
    public ArrayList<DcListBean> data;
    public class DcListBean{
        public String investId;
        public String borrowTitle;
        public String fullTenderTime;
        public String investor;
        public String borrowId;
    }
}
