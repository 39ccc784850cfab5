/*
 * Carries a new password, its repeat, a phone number and a uuid as public strings; the constructor
 * sets them without comparing the two passwords.
 */
package com.welvavan.lenongzhijia.jsonbean;

public class FindpswJsonBean {

    public FindpswJsonBean(String password, String phonenum, String repassword, String uuid) {
        this.password = password;
        this.phonenum = phonenum;
        this.repassword = repassword;
        this.uuid = uuid;
    }

    /**
     * password : password
     * phonenum : phonenum
     * repassword : repassword
     * uuid : uuid
     */
    public String password;
    public String phonenum;
    public String repassword;
    public String uuid;
}
