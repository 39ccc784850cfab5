/*
 * Wraps one bank card record with number, bank code and name, holder name and integer flags as
 * data, beside BaseBean's fields.
 */
package com.welvavan.lenongzhijia.newbean;

public class BindCardListBean extends BaseBean {
    public Data data;
    public class Data{
        public String id;
        public String cardNo;
        public String bankCode;
        public String bankName;
        /**
         * banktype, isdef and cardStatus are primitive ints, so a value that was never set reads
         * as 0.
         */
        public int banktype;
        public int isdef;
        public int cardStatus;
        public String cardUserName;
    }
}
