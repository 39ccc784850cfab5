package com.welvavan.lenongzhijia.encryptutils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request-body cipher: AES/ECB/PKCS5Padding with the 16-byte MD5 of randomKey (UTF-8) as key,
 * written as Base64 without line breaks.
 */
public class MySecurityUtils {

    public static String doEncrypt(String json, String randomKey) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(randomKey.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] out = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
