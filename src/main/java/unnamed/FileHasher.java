/*
 * Computes hex digests of files and strings. fileMd5 memory-maps the whole file, feeds it to a
 * MessageDigest whose algorithm name is decoded at run time, and formats the result with
 * String.format. md5 hashes a string's bytes and renders them through toHex and byteToHex, which
 * look up each nibble in the hexDigits table. On failure the error is printed and the method still
 * returns. Each method wraps its work in an elapsed-time check that prints only when the cost
 * passes a fixed threshold.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileHasher {
    /**
     * byteToHex indexes this table with values 0 to 15, so it must keep exactly sixteen entries in
     * nibble order.
     */
    private static final String[] hexDigits = {
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}),
            com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})};

    public static String fileMd5(File file) {
        long __start = System.currentTimeMillis();
        String result = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // Maps the file read-only from offset 0 to its current length, so the digest takes it
            // in one update call with no read loop. map rejects sizes above Integer.MAX_VALUE, and
            // that exception lands in the catch.
            MappedByteBuffer buffer = inputStream.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            md5.update(buffer);
            // Signum 1 makes BigInteger read the digest as unsigned, and %032x left-pads with
            // zeros, so a digest whose first byte is 0x0A still begins "0a" and keeps at least 32
            // characters.
            result = String.format("%032x", new BigInteger(1, md5.digest()));
        } catch (Exception e) {
            // A missing file, an unknown algorithm or a mapping error is printed here and result
            // stays null, so callers must handle a null return.
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String md5(String str) {
        long __start = System.currentTimeMillis();
        String rtnStr = null;
        try {
            // A null str throws here, is caught, and the method returns null.
            rtnStr = new String(str);
            MessageDigest md5 = MessageDigest.getInstance(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            byte[] buffer = rtnStr.getBytes();
            // If getInstance throws, rtnStr still holds the copied input, and that copy is what
            // gets returned.
            rtnStr = toHex(md5.digest(buffer));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rtnStr;
    }

    public static String toHex(byte[] buffer) {
        long __start = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer();
        // Appends two table entries per byte, in order. A 16-byte digest gives 32 entries, and an
        // empty array gives an empty string.
        for (int i = 0; i < buffer.length; i++)
            sb.append(byteToHex(buffer[i]));
        String rs = sb.toString();
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rs;
    }

    private static String byteToHex(byte bt) {
        long __start = System.currentTimeMillis();
        // Widens the signed byte and shifts negatives into 0 to 255. For example, byte -1 becomes
        // -1 + 256 = 255.
        int n = bt;
        if (n < 0) {
            n = n + 256;
        }
        // Splits the value into its high and low nibble. 255 gives d1 = 15 and d2 = 15; 60 (0x3C)
        // gives d1 = 3 and d2 = 12.
        int d1 = n / 16;
        int d2 = n % 16;
        String rs = hexDigits[d1] + hexDigits[d2];
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rs;
    }
}
