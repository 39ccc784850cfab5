/*
 * Holds a list of Voucher records on top of BaseBean, where most counts and amounts are Strings,
 * the two explainRed scope bounds are doubles, and enable, voucherType and scope are ints.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class CanUseDiyongquanBean extends BaseBean {
    public ArrayList<Voucher> data;
    /**
     * Voucher does not implement Serializable, so it cannot be passed through Java serialization
     * as it stands.
     */
    public class Voucher{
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
        public String voucherUsedAmount;
        public String lastVouCount;
        public String explainRedAmount;
        public String explainRed;
        /**
         * Both scope bounds default to 0.0 when never set, which reads the same as a genuine zero
         * bound.
         */
        public double explainRedMaxScope;
        public double explainRedMinScope;
        public String startTimeStr;
        public String endTimeStr;
    }
}
