/*
 * Carries one address as seven public strings, each set by the constructor in parameter order with
 * no checking, so null or empty values pass through unchanged.
 */
package com.welvavan.lenongzhijia.jsonbean;

public class AddressJsonBean {

    /**
     * id : 地址id
     * userName : 收货人
     * userPhone : 手机号
     * province : 所在省
     * city : 所在市
     * address : 详细地址
     * defaultUse : 1
     */

    public String id;
    public String userName;
    public String userPhone;
    public String province;
    public String city;
    public String address;
    /**
     * A string, not a boolean: the flag holds whatever text the caller supplies.
     */
    public String defaultUse;

    public AddressJsonBean(String id,String userName,String userPhone,String province,String city,String address,String defaultUse) {
        this.id = id;
        this.userName = userName;
        this.userPhone = userPhone;
        this.province = province;
        this.city = city;
        this.address = address;
        this.defaultUse = defaultUse;
    }
}
