/*
 * Both outputs come from one lower-case hex routine; the upper-case form only converts its result.
 */
package com.my1.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串(UTF-8)的MD5，32位十六进制
 */
public class MD5Util {

    /**
     * 大写十六进制
     */
    public static String getMd5(String str) {
        return getMd5toLowerCase(str).toUpperCase();
    }

    /**
     * 小写十六进制，签名用
     */
    public static String getMd5toLowerCase(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes each byte unsigned and %02x pads it, so byte -1 gives "ff" and
                // byte 10 gives "0a", keeping the result at 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must supply MD5, so this is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
