/*
 * Computes message digests of a whole file or of a string and returns them as text, or null when a
 * failure is caught and printed. The file path memory-maps the file and renders the digest as one
 * zero-padded base-16 number. The string path renders each digest byte through encodeBytes and
 * encodeByte, which look up its high and low four bits in the sixteen-entry nibbleSymbols table.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * Function: 用于生成摘要
 */
public class HashUtils {

    /**
     * 计算文件摘要
     */
    public static String computeFileDigest(File file) {
        String digest = null;
        FileInputStream fileInputStream = null;

        try {
            fileInputStream = new FileInputStream(file);
            // The read-only mapping spans the whole file, from offset 0 to its current length.
            MappedByteBuffer byteBuffer = fileInputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());

            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            messageDigest.update(byteBuffer);

            // Signum 1 reads the digest bytes as a non-negative number.
            BigInteger bi = new BigInteger(1, messageDigest.digest());
            // Width is twice the digest length, so a 16-byte digest gives "%032x" and any leading
            // zero digits are kept.
            digest = String.format("%0" + messageDigest.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return digest;
    }

    public static String digestString(String inString) {
        String outString = null;
        try {
            // If the digest step fails after this line, the method returns this copy of the input;
            // a null input throws here and returns null.
            outString = new String(inString);
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes uses the platform default charset.
            byte[] code = md.digest(outString.getBytes());
            outString = encodeBytes(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outString;
    }

    public static String encodeBytes(byte[] input) {
        StringBuffer output = new StringBuffer();
        for (int i = 0; i < input.length; i++) {
            output.append(encodeByte(input[i]));
        }
        return output.toString();
    }

    // 按高低四位分别查表
    private static String encodeByte(byte b) {
        int n = b;
        // Maps a signed byte to 0..255, so -1 becomes 255.
        if (n < 0) n = 256 + n;
        // For 60, d1 = 3 and d2 = 12; for 255, both are 15.
        int d1 = n / 16;
        int d2 = n % 16;
        return nibbleSymbols[d1] + nibbleSymbols[d2];
    }


    /**
     * Holds sixteen entries, indexed by a nibble value 0..15, so their order sets the output.
     */
    private static final String[] nibbleSymbols = {StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),};
}
