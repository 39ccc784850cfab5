/*
 * Holds a list of coupon records and adds getPercent, which turns voucherTotalCount and
 * voucherHasCount into a whole-number percentage through the MyMath string helpers.
 */
package com.welvavan.lenongzhijia.newbean;

import com.welvavan.lenongzhijia.utils.MyMath;

import java.util.ArrayList;

public class LingquanCenterBean extends BaseBean {
    public ArrayList<Data> data;
    public class Data{
        public String startTime;
        public int hasRecieved;
        public String startAmount;
        public int voucherType;
        public String endTime;
        public String voucherHaveAmount;
        public String voucherHasCount;
        public String enable;
        public String voucherTotalCount;
        public String id;
        public int hasUsed;
        public int scope;
        public int expired;

        /**
         * Passes the counts to MyMath.sub, then to MyMath.div with voucherTotalCount and 2 as the
         * further arguments, then to MyMath.mul with "100", and casts the product to int.
         */
        public int getPercent(){
            int percent=0;
            try {
                // The "" + prefix turns the numeric result of sub into the String argument that
                // div takes here.
                double div = MyMath.div("" + MyMath.sub(voucherTotalCount, voucherHasCount), voucherTotalCount, 2);
                // The (int) cast truncates toward zero, so a product of 66.9 returns 66.
                percent = (int) MyMath.mul(""+div, "100");
            }catch (Exception e){

            }
            // percent stays 0 when any call above threw, so a failure and a genuine zero both
            // return 0.
            return percent;
        }
    }
}
