/*
 * Command-line entry point; main calls the static encode method once.
 */
package com.welvavan.lenongzhijia.encryptutils;

public class DecryptTest {

    public static void encode() {
    }

    public static void main(String[] args) {
        encode();
    }
}
