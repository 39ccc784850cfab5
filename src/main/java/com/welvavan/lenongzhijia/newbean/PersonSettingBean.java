/*
 * Carries one card number and bank name pair as Strings under BaseBean.
 */
package com.welvavan.lenongzhijia.newbean;

public class PersonSettingBean extends BaseBean {
    public Data data;
    public class Data{
        public String cardNo;
        public String bankName;
    }
}
