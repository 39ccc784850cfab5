/*
 * Holds a list of address records on top of the BaseBean fields, with both outer and inner classes
 * Serializable so the object can go through Java serialization.
 */
package com.welvavan.lenongzhijia.newbean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressBean extends BaseBean implements Serializable {
    public ArrayList<DizhiBean> data;
    /**
     * This is a non-static inner class, so serializing a DizhiBean on its own also writes its
     * enclosing AddressBean, and the outer class must stay Serializable for that to work.
     */
    public class DizhiBean implements Serializable{
        public String id;
        public String userName;
        public String userPhone;
        public String province;
        public String city;
        public String district;
        public String zipCode;
        public String address;
        public String defaultUse;
        public String userId;
    }
}
