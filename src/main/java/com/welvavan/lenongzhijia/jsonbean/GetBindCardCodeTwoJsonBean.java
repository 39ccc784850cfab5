/*
 * Holds only a request number string, the same key GetBindCardCodeJsonBean also carries.
 */
package com.welvavan.lenongzhijia.jsonbean;

public class GetBindCardCodeTwoJsonBean {

    public GetBindCardCodeTwoJsonBean(String requestno) {
        this.requestno = requestno;
    }


    /**
     * requestno : requestno
     */

    public String requestno;

}
