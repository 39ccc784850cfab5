package com.welvavan.lenongzhijia.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a string as hex text. charset names the encoding of the source (null means UTF-8);
 * letterCase 2 gives lower-case hex, any other value upper-case.
 */
public class MD5Utils {

    public static String getMD5(String source, String charset, int letterCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(source.getBytes(charset == null ? "UTF-8" : charset));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return letterCase == 2 ? sb.toString() : sb.toString().toUpperCase();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
