/*
 * Holds one record of share-related URLs and text, with friendCount and friendMoney also kept as
 * Strings.
 */
package com.welvavan.lenongzhijia.newbean;

public class ShareBean extends BaseBean {
    public Data data;
    public class Data{
        public String activityUrl;
        public String homePageUrl;
        public String shareContent;
        public String awardRuleUrl;
        public String shareTitle;
        public String friendCount;
        public String friendMoney;
    }
}
