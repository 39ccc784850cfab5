/*
 * data is a single XiangqingBean order record with money as doubles, while extData lists BeanList
 * lines whose orderAmount is a String and whose subOrderPrice is a double.
 */
package com.welvavan.lenongzhijia.newbean;

import java.util.ArrayList;

public class XianhuodingdanDescBean extends BaseBean {
    public XiangqingBean data;
    public ArrayList<BeanList> extData;
    public class BeanList{
        public String subOrderName;
        public String orderAmount;
        public double subOrderPrice;
        public String imageUrl;
    }
    public class XiangqingBean{
        public String userPhone;
        public double redAmount;
        public String userName;
        public String trackingNumber;
        public String address;
        public String orderTime;
        public double paymentMoney;
        public double orderMoney;
        /**
         * orderStatus is a primitive int and reads 0 when unset.
         */
        public int orderStatus;
        public double voucherHaveAmount;
        public String logistics;
    }
}
