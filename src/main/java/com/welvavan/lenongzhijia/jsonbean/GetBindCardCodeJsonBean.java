/*
 * Collects eight public strings about a bank card and its holder, set by one constructor with no
 * checking.
 */
package com.welvavan.lenongzhijia.jsonbean;

public class GetBindCardCodeJsonBean {

    /**
     * Eight String parameters in a row: swapping two arguments still compiles, so match this order
     * at each call.
     */
    public GetBindCardCodeJsonBean(String bankCode, String bankName, String bankRealId, String cardNo, String idNo, String realName, String requestno, String validateCode) {
        this.bankCode = bankCode;
        this.bankName = bankName;
        this.bankRealId = bankRealId;
        this.cardNo = cardNo;
        this.idNo = idNo;
        this.realName = realName;
        this.requestno = requestno;
        this.validateCode = validateCode;
    }

    /**
     * bankCode : bankCode
     * bankName : bankName
     * bankRealId : bankRealId
     * cardNo : cardNo
     * idNo : idNo
     * realName : realName
     * requestno : requestno
     * validateCode : validateCode
     */

    public String bankCode;
    public String bankName;
    public String bankRealId;
    public String cardNo;
    public String idNo;
    public String realName;
    /**
     * Same field name as the only field of GetBindCardCodeTwoJsonBean, which carries just this
     * value.
     */
    public String requestno;
    public String validateCode;

}
