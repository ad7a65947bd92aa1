/*
 * Round-trips a multi-block text through RSAUtils using 1024-bit RSA key pairs generated for the
 * test. Keys are passed as Base64 strings without line wraps, built by b64.
 */
package com.telmeno.core.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RSAUtilsTest {

    private static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    @Test
    public void textLongerThanOneBlockComesBackWithTheMatchingKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
        random.setSeed(42L);
        generator.initialize(1024, random);
        KeyPair pair = generator.generateKeyPair();
        KeyPair other = generator.generateKeyPair();
        StringBuilder sb = new StringBuilder();
        // Forty entries of the form 配置-i; come to 390 bytes in UTF-8: nine bytes each for i below
        // 10 and ten bytes each above. That is more than the 128-byte modulus of a 1024-bit key,
        // so the text spans several blocks.
        for (int i = 0; i < 40; i++) {
            sb.append("配置-").append(i).append(';');
        }
        String text = sb.toString();

        String secret = RSAUtils.encryptByPublic(text, b64(pair.getPublic().getEncoded()));
        assertEquals(text, RSAUtils.decryptByPrivate(secret, b64(pair.getPrivate().getEncoded())));
        // Both failures must come back as null rather than throwing: decrypting with the second
        // pair's private key, and encrypting with an empty key.
        assertNull(RSAUtils.decryptByPrivate(secret, b64(other.getPrivate().getEncoded())));
        assertNull(RSAUtils.encryptByPublic(text, ""));
    }
}
