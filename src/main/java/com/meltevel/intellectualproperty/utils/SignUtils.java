/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as 32 hex characters through
 * HexUtils.
 */
package com.meltevel.intellectualproperty.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名：参数串的 MD5（十六进制大写，调用方转小写）
 */
public class SignUtils {

    public static String sign(String content) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(content.getBytes(StandardCharsets.UTF_8));
            return HexUtils.bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
