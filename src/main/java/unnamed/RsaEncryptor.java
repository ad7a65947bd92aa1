/*
 * Implements Cipher2 by RSA-encrypting its input with a public key from StringDecoder, returning
 * the result of RSAUtils.encryptByPublic.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.encode.RSAUtils;

public class RsaEncryptor implements Cipher2 {
    @Override
    public String convert(String data) {
        long startTime = System.currentTimeMillis();

        String publicKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encryptByPublicKey = RSAUtils.encryptByPublic(data, publicKey);

        // prints the elapsed time only when it exceeds a fixed threshold
        long encryptCostTime = System.currentTimeMillis() - startTime;
        if (encryptCostTime > 1689064725639L) {
            System.out.println(encryptCostTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The timing check above never alters this returned value.
        return encryptByPublicKey;
    }
}
