/*
 * Carries two payloads: data with realName and idNo, and extData as a list of bank entries whose
 * limits are Strings.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class ShimingBean extends BaseBean {
    public Data data;
    public ArrayList<ExtData> extData;
    /**
     * The single, per-day and per-month limits are Strings, so comparing them numerically needs
     * parsing.
     */
    public class ExtData{
        public String bankCode;
        public String bankName;
        public String bankType;
        public String bankRealId;
        public String constaType;
        public String singleDayLimit;
        public String singleLimit;
        public String singleMonthLimit;
    }
    public class Data{
        public String realName;
        public String idNo;
    }
}
