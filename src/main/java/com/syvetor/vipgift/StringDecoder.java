package com.syvetor.vipgift;

/**
 * The string hider the code calls. The hidden bytes did not survive, and nothing is decoded here:
 * every hidden string reads as the same empty text.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String a(byte[] data, byte[] key) {
        return "";
    }
}
