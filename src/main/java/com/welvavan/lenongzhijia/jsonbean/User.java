/*
 * Pairs a phone number with a password as public strings, both set by the constructor in that
 * order.
 */
package com.welvavan.lenongzhijia.jsonbean;

public class User {
    public User(String  mobilePhone, String password) {
        this.mobilePhone = mobilePhone;
        this.password = password;
    }

    /**
     * mobilePhone : mobilePhone
     * password : password
     */

    public String mobilePhone;
    public String password;
}
