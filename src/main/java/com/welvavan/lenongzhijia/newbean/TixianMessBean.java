/*
 * Holds one card record plus extData, which is a double at the outer level; the card's numeric
 * flags are Integer objects and may be null.
 */
package com.welvavan.lenongzhijia.newbean;

public class TixianMessBean extends BaseBean {
    public Data data;
    public double extData;
    public class Data{
        public String id;
        public String bankName;
        public String cardNo;
        public String bankCode;
        /**
         * Unboxing banktype, isdef or cardStatus into an int throws NullPointerException when the
         * field is null.
         */
        public Integer banktype;
        public Integer isdef;
        public String mdid;
        public Integer cardStatus;
        public String cardUserName;
        public String barch;
        public String accountType;
        public String cityname;
        public String areaname;
    }
}
