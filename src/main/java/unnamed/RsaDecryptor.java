/*
 * Implements Cipher2 by RSA-decrypting its input with a private key from StringDecoder, returning
 * the plaintext produced by RSAUtils.decryptByPrivate.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaDecryptor implements Cipher2 {
    @Override
    public String convert(String encryptedData) {
        long startTime = System.currentTimeMillis();

        // The key is decoded on every call rather than cached.
        String privateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String decrypted = RSAUtils.decryptByPrivate(encryptedData, privateKey);

        // prints the elapsed time only when it exceeds a fixed threshold
        long decryptCostTime = System.currentTimeMillis() - startTime;
        if (decryptCostTime > 1689064725639L) {
            System.out.println(decryptCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return decrypted;
    }
}
