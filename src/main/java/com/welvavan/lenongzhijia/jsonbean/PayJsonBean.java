/*
 * Pairs a request number with a validation code; the field is spelled requestNo here, while the
 * GetBindCardCode beans use requestno.
 */
package com.welvavan.lenongzhijia.jsonbean;

public class PayJsonBean {
    public PayJsonBean(String requestNo, String validateCode) {
        this.requestNo = requestNo;
        this.validateCode = validateCode;
    }

    /**
     * requestNo : requestNo
     * validateCode : validateCode
     */

    public String requestNo;
    public String validateCode;

}
