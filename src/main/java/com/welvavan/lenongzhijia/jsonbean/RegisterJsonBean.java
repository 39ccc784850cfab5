/*
 * Carries six public strings: a code, a password and its confirmation, phone number, refferee and
 * channel, all set by the constructor in parameter order.
 */
package com.welvavan.lenongzhijia.jsonbean;

public class RegisterJsonBean {

    /**
     * The constructor does not compare password with confirmpassword, so any match check has to
     * happen outside this class.
     */
    public RegisterJsonBean(String code, String confirmpassword, String mobilephone, String password, String refferee, String usrchannel) {
        this.code = code;
        this.confirmpassword = confirmpassword;
        this.mobilephone = mobilephone;
        this.password = password;
        this.refferee = refferee;
        this.usrchannel = usrchannel;
    }

    /**
     * code : code
     * confirmpassword : confirmpassword
     * mobilephone : mobilephone
     * password : password
     * refferee : refferee
     * usrchannel : 1
     */

    public String code;
    public String confirmpassword;
    public String mobilephone;
    public String password;
    public String refferee;
    public String usrchannel;
}
