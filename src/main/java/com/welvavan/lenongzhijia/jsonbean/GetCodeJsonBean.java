/*
 * Holds a device id, phone number and type code as strings; type is text, so callers pass codes
 * such as "1" as strings rather than ints.
 */
package com.welvavan.lenongzhijia.jsonbean;

/**
 * 获取验证码json
 */

public class GetCodeJsonBean {

    public GetCodeJsonBean(String deviceId, String phoneNum, String type) {
        this.deviceId = deviceId;
        this.phoneNum = phoneNum;
        this.type = type;
    }

    /**
     * deviceId : 设备id
     * phoneNum : 手机号
     * type : 1:登陆获取短信验证码 2：注册获取短信验证码
     */

    public String deviceId;
    public String phoneNum;
    public String type;
}
