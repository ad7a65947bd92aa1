/*
 * Encrypts and decrypts strings through AesUtils under one fixed key, which is decoded once when
 * the class loads and shared by both methods.
 */
package com.telmeno.core.encode;

import com.syvetor.vipgift.StringDecoder;

import unnamed.AesUtils;

/**
 * AES 加密，使用 SDK 内置的密钥
 */
public class AESUtils {
    private static final String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String encrypt(String value) {
        return AesUtils.encrypt(KEY, value);
    }

    public static String decrypt(String value) {
        return AesUtils.decrypt(value, KEY);
    }
}
