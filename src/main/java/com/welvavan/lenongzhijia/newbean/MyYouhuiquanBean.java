/*
 * Holds a list of Lingquan records that use the Voucher field names of CanUseDiyongquanBean plus
 * startAmount, startTime and endTime.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class MyYouhuiquanBean extends BaseBean {
    public ArrayList<Lingquan> data;
    public class Lingquan{
        public String id;
        public String increase;
        public String createUser;
        public String userId;
        public int enable;
        public String redType;
        public String explainRed;
        public String remark;
        public String updateUser;
        public String getUserId;
        public String explainRedAmount;
        /**
         * startAmount is a String here, while RenyangQuanCanUseBean.Voucher declares it as a
         * double.
         */
        public String startAmount;
        public String redClass;
        public String voucherUsedAmount;
        public int voucherType;
        public int scope;
        public String voucherHasCount;
        public String voucherTotalCount;
        public String endTime;
        public String voucherHaveAmount;
        public String batch;
        public String lastVouCount;
        public String endTimeStr;
        public String startTime;
        public String redName;
        public String startTimeStr;
        /**
         * The two scope bounds are primitive doubles and read 0.0 whenever they were never set.
         */
        public double explainRedMaxScope;
        public double explainRedMinScope;
    }
}
