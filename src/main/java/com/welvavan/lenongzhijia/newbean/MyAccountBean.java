/*
 * Holds one account record, with money-like values such as balance and principal kept as Strings,
 * plus four int has flags that read 0 when unset.
 */
package com.welvavan.lenongzhijia.newbean;

public class MyAccountBean extends BaseBean {
    public Data data;
    public class Data{
        public String nickname;
        public String collect;
        public String balance;
        public String mobilePhone;
        public String stillMoney;
        public String principal;
        /**
         * hasBankCard, hasPhone, hasDealPwd and hasRealName are primitive ints, so a missing value
         * cannot be told apart from an explicit 0.
         */
        public int hasBankCard;
        public int hasPhone;
        public int hasDealPwd;
        public int hasRealName;
    }
}
