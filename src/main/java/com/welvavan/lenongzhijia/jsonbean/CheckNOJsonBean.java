/*
 * Groups an ID number, a phone code and a phone number as public strings, set by the constructor
 * without any checking.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 实名认证json
 */

public class CheckNOJsonBean {

    public CheckNOJsonBean(String idNo, String phoneCode, String phoneNum) {
        this.idNo = idNo;
        this.phoneCode = phoneCode;
        this.phoneNum = phoneNum;
    }

    public String idNo;
    public String phoneCode;
    public String phoneNum;
}
