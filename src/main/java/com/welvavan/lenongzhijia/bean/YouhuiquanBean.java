/*
 * Holds one page of vouchers: paging numbers in pageUtil and the vouchers in lists, each Youhui
 * keeping counts and amounts as strings and scope, type and state flags as ints. getPercent turns
 * the two count strings into a whole-number percentage.
 */
package com.welvavan.lenongzhijia.bean;

import com.welvavan.lenongzhijia.utils.MyMath;

import java.util.ArrayList;

public class YouhuiquanBean {

    public PageUtilBean pageUtil;

    public ArrayList<Youhui> lists;



    public class PageUtilBean {
        public int pageSize;
        public int pageCount;
    }

    public class Youhui {
        public String voucherHasCount;
        public String startTime;
        public String enable;
        public String startAmount;
        public int scope;
        public String voucherHaveAmount;
        public String endTime;
        public String id;
        public int voucherType;
        public String voucherTotalCount;
        public int hasUsed;
        public int has;
        public int expired;


        // 剩余数量占总数的百分比
        public int getPercent(){
            // The catch is empty, so an exception from any of the three MyMath calls leaves per at
            // 0.
            int per =0;
            try {
                // div is called with strings, so sub's result is turned back into one with +"".
                // Reading sub, div to 2 places and mul as plain arithmetic, total "200" and has
                // "50" give 150, then d = 0.75, then 75.0, so per = 75.
                double d  = MyMath.div(MyMath.sub(voucherTotalCount,voucherHasCount)+"",voucherTotalCount,2);
                per = (int) MyMath.mul(d+"","100");
            }catch (Exception e){}
            return per;
        }
    }
}
