/*
 * Holds a list of Voucher records with the same field names as MyYouhuiquanBean.Lingquan, except
 * that startAmount is a double here.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class RenyangQuanCanUseBean extends BaseBean {
    public ArrayList<Voucher> data;
    public class Voucher{
        public String endTime;
        public String createUser;
        public int enable;
        public String remark;
        public String id;
        public int voucherType;
        public int scope;
        public String increase;
        public String redClass;
        public String redType;
        public String getUserId;
        public String voucherTotalCount;
        public String voucherHaveAmount;
        public String batch;
        public String voucherHasCount;
        public String redName;
        public String updateUser;
        public String userId;
        /**
         * As a primitive double, startAmount reads 0.0 when unset, which cannot be told apart from
         * a real zero value.
         */
        public double startAmount;
        public String explainRed;
        public double explainRedMinScope;
        public String explainRedAmount;
        public String startTime;
        public double explainRedMaxScope;
        public String voucherUsedAmount;
        public String lastVouCount;
        public String endTimeStr;
        public String startTimeStr;
    }
}
