/*
 * Turns strings into compressed bytes and back, in two pairs: compress and decompress wrap the
 * text as the single entry of an in-memory zip archive, while deflate and inflate use raw Deflater
 * and Inflater streams, with or without the zlib header. Each pair must be used together, with the
 * same nowrap setting for deflate and inflate. Text is encoded and decoded with one charset fixed
 * when the class loads.
 */
package com.syvetor.base.utils;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    /**
     * Read once at class load from the platform default, so data compressed on one device decodes
     * correctly only where the default charset matches.
     */
    public final static String charsetName = Charset.defaultCharset().name();

    public static byte[] compress(String str) {
        // Null or empty input gives null rather than an empty archive.
        if (TextUtils.isEmpty(str))
            return null;
        ZipOutputStream zos = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            // The entry name comes from StringDecoder; decompress reads the first entry without
            // checking its name.
            ZipEntry entry = new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            zos = new ZipOutputStream(baos);
            zos.putNextEntry(entry);
            zos.write(str.getBytes(charsetName));
            zos.closeEntry();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the zip stream in finally writes the archive's central directory into baos
            // before the return below reads it, so the bytes form a complete zip.
            try {
                if (zos != null)
                    zos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return baos.toByteArray();
    }

    public static String decompress(byte[] compressedData) {
        if (compressedData == null)
            return null;
        String decompressed = null;
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        ZipInputStream zis = null;
        try {
            baos = new ByteArrayOutputStream();
            bais = new ByteArrayInputStream(compressedData);
            zis = new ZipInputStream(bais);
            // Only the first entry is read; any further entries in the archive are ignored.
            ZipEntry entry = zis.getNextEntry();
            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = zis.read(buffer)) != -1) {
                baos.write(buffer, 0, offset);
            }
            // decompressed is set only after the whole entry has been read, so an IOException
            // leaves null as the result.
            decompressed = baos.toString(charsetName);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zis != null)
                    zis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bais != null)
                    bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (baos != null)
                    baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return decompressed;
    }

    /**
     * 压缩
     *
     * @param str           待压缩的字符串
     * @param compressLevel 质量压缩程度，值为 0-9
     * @param nowrap        为 true 时不写入 zlib 头和校验值
     * @return 压缩后的数据
     */

    public static byte[] deflate(String str, int compressLevel, boolean nowrap) {
        if (TextUtils.isEmpty(str))
            return null;
        try {
            int byteLength = str.getBytes(charsetName).length;
            // The buffer is the input size plus 10 plus a quarter rounded up; for 100 bytes that
            // is 100 + 10 + 25 = 135.
            int length = byteLength + 10 + new Double(Math.ceil(byteLength * 0.25f)).intValue();
            final byte[] outputBuffer = new byte[length];
            final Deflater compressor = new Deflater(compressLevel, nowrap);
            compressor.setInput(str.getBytes(charsetName));
            compressor.finish();
            // A single deflate call fills outputBuffer after finish(), and copyOf trims it to the
            // compressedBytes actually written; end() frees the native compressor.
            final int compressedBytes = compressor.deflate(outputBuffer);
            compressor.end();
            final byte[] output = Arrays.copyOf(outputBuffer, compressedBytes);
            return output;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * 解压缩
     *
     * @param input      压缩后的数据
     * @param outputSize 未使用
     * @param nowrap     为 true 时数据不带 zlib 头和校验值
     * @return 解压后的字符串
     */

    public static String inflate(byte[] input, int outputSize, boolean nowrap) {
        if (input == null)
            return null;

        try {
            final Inflater decompressor = new Inflater(nowrap);
            decompressor.setInput(input);
            byte[] outputBuffer = new byte[2955];
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Inflation runs in 2955-byte chunks until the stream ends, the input is used up, or a
            // preset dictionary is needed; in the last case the partial output so far is returned.
            while (!decompressor.finished() && !decompressor.needsInput() && !decompressor.needsDictionary()) {
                output.write(outputBuffer, 0, decompressor.inflate(outputBuffer));
            }
            decompressor.end();
            // Any exception, such as malformed data raising DataFormatException, is printed and
            // turns into null.
            return new String(output.toByteArray(), charsetName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
