/*
 * Encrypts text to Base64 and back with javax.crypto, using algorithm and transformation names
 * supplied by StringDecoder. Key and iv both pass through normalizeIv first, so shorter values are
 * padded in front and longer ones cut to their first 16 characters. decrypt reverses encrypt only
 * when given the same key and iv strings.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密工具
 */
public class CipherUtils {

    public static String encrypt(String content, String key, String iv) throws Exception {
        iv = normalizeIv(iv);
        // The key is padded or cut by the same rule as the iv, and getBytes() uses the platform
        // default charset for both.
        byte[] raw = normalizeIv(key).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the Base64 text on one line; decrypt's DEFAULT decoding also accepts
        // wrapped text.
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }

    public static String decrypt(String content, String key, String iv) throws Exception {
        iv = normalizeIv(iv);
        byte[] raw = normalizeIv(key).getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted1 = Base64.decode(content, Base64.DEFAULT);
        byte[] original = cipher.doFinal(encrypted1);
        return new String(original, StandardCharsets.UTF_8);
    }

    // 不足16位时在前面补齐，超过16位时截取前16位
    private static String normalizeIv(String iv) {
        // Example: "abc" gives diff -13, so 13 copies of the pad text from StringDecoder are put
        // in front of it; a 20-character value keeps its first 16 characters. A null argument
        // throws NullPointerException.
        int diff = iv.length() - 16;
        if (diff < 0) {
            StringBuilder sbIv = new StringBuilder("");
            for (int i = 0; i < -diff; i++) {
                sbIv.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sbIv.append(iv);
            iv = sbIv.toString();
        } else if (diff > 0) {
            iv = iv.substring(0, 16);
        }

        return iv;
    }
}
