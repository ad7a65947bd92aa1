/*
 * Encrypts a string to Base64 text and decrypts such text back, using a 16-character secret as the
 * key and a cipher named by a decoded string. Both methods return an empty string on any failure
 * instead of throwing, so callers cannot tell a failure from an empty result.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

public class AesUtils {

  /**
   * Takes the secret first and the plaintext second, the reverse of decrypt's order. Key bytes
   * come from getBytes() with the platform charset, while decrypt uses UTF-8.
   */
  public static String encrypt(String secret, String value) {
    long startTime = System.currentTimeMillis();
    if (secret == null) {
      System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1689064726517L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }
    // The check counts chars, not bytes: 16 ASCII chars give a 16-byte key, but a non-ASCII char
    // encodes to more bytes, and if the cipher rejects that key, init throws and the catch returns
    // an empty string.
    if (secret.length() != 16) {
      System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1689064726517L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }
    String result;
    try {
      Cipher cipher = Cipher
          .getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
      cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret.getBytes(),
          StringDecoder.decode(new byte[]{}, new byte[]{})));
      // A null value throws here and also ends in the catch, giving an empty string.
      byte[] encrypted = cipher.doFinal(value.getBytes());
      result = java.util.Base64.getEncoder().encodeToString(encrypted);
    } catch (Exception e) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1689064726517L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1689064726517L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * Takes the Base64 ciphertext first and the secret second.
   */
  public static String decrypt(String encrypted, String secret) {
    long startTime = System.currentTimeMillis();
    if (secret == null) {
      System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1689064726517L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }
    if (secret.length() != 16) {
      System.out.print(StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1689064726517L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }
    String result;
    try {
      byte[] raw = secret.getBytes(StandardCharsets.UTF_8);
      SecretKeySpec skeySpec = new SecretKeySpec(raw,
          StringDecoder.decode(new byte[]{}, new byte[]{}));
      Cipher cipher = Cipher
          .getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));

      cipher.init(Cipher.DECRYPT_MODE, skeySpec);
      // Invalid Base64 makes the decoder throw IllegalArgumentException, and a wrong key or
      // damaged data makes doFinal throw; both reach the catch and return an empty string.
      byte[] original = cipher.doFinal(java.util.Base64.getDecoder().decode(encrypted));
      result = new String(original, StandardCharsets.UTF_8.name());
    } catch (Exception exception) {
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1689064726517L) {
        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return "";
    }
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1689064726517L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }
}
