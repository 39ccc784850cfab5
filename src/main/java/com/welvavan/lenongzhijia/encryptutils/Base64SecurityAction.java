/*
 * DataSecurityAction whose doAction delegates to Base64Utils.encodeStr and whose unlock delegates
 * to Base64Utils.decodeStr, with no extra logic.
 */
package com.welvavan.lenongzhijia.encryptutils;

/**
 * Base64安全行为
 */
public class Base64SecurityAction implements DataSecurityAction {

    @Override
    public String doAction(String beProtected) {
        return Base64Utils.encodeStr(beProtected);
    }

    @Override
    public String unlock(String securityCode) {
        return Base64Utils.decodeStr(securityCode);
    }

}
