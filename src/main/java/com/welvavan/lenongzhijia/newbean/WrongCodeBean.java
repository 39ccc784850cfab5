/*
 * Standalone holder that is not a BaseBean, with only a code String and a message String.
 */
package com.welvavan.lenongzhijia.newbean;

public class WrongCodeBean {
    public String code;
    public String message;
}
