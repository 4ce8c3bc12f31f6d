/*
 * Makes iPayNow's MD5 signatures as lower-case hex strings.
 */
package com.branozo.onesdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtil {

    /**
     * iPayNow's MD5 signature: md5(content + "&" + md5(key)), both in lower-case hex.
     */
    public static String getMD5Sign(String content, String key) {
        return md5(content + "&" + md5(key));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255 and %02x pads it, so byte 0x0a gives
                // "0a" and a 16-byte digest always gives 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // The Java platform must provide both MD5 and UTF-8, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }
}
