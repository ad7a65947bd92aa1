/*
 * Round-trips data through LzCodec: repetitive JSON text at levels 1 and 3, and random bytes at
 * level 1, must each decompress byte for byte to the input.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.util.Random;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LzCodecTest {

    @Test
    public void compressedTextComesBackWhole() {
        // 500 near-identical records make the input highly repetitive.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 500; i++) {
            sb.append("{\"event\":\"tick\",\"n\":").append(i).append("}");
        }
        byte[] data = sb.toString().getBytes(StandardCharsets.UTF_8);
        for (int level : new int[]{1, 3}) {
            assertArrayEquals(data, LzCodec.decompress(LzCodec.compress(data, level)));
        }
    }

    @Test
    public void dataThatDoesNotShrinkComesBackWhole() {
        byte[] data = new byte[5000];
        // A fixed seed gives the same random bytes on every run, and random bytes do not shrink.
        new Random(7).nextBytes(data);
        assertArrayEquals(data, LzCodec.decompress(LzCodec.compress(data, 1)));
    }
}
