package com.welvavan.lenongzhijia.newbean;

/**
 * realName and isCard are ints and read 0 when never set.
 */
public class IsBindCardBean extends BaseBean {
    public Data data;
    public class Data{
        public int realName;
        public int isCard;
    }
}
