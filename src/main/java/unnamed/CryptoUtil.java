/*
 * Turns strings into Base64 text of LzCodec-compressed bytes and back. encryptToBase64 gets the
 * string's bytes using a charset name from StringDecoder, compresses them through encrypt and
 * Base64-encodes the result; decryptFromBase64 runs the reverse path through decrypt. Each method
 * times itself with System.currentTimeMillis and prints the elapsed milliseconds only above a
 * fixed threshold. No state is kept between calls.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.base.utils.LzCodec;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CryptoUtil {

  /**
   * Returns the output of LzCodec.compress called with 1 as its second argument; no key takes
   * part, despite the method name.
   */
  public static byte[] encrypt(byte[] bytes) {
    var before = System.currentTimeMillis();
    byte[] ret = LzCodec.compress(bytes, 1);
    var elapsed = System.currentTimeMillis() - before;
    // Printing happens only when the elapsed milliseconds exceed this constant, so typical calls
    // print nothing.
    if (elapsed > 1689064725665L) {
      System.out.println(
          elapsed +
          StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
    return ret;
  }

  /**
   * Counterpart of encrypt: passes bytes to LzCodec.decompress and returns its output as is.
   */
  public static byte[] decrypt(byte[] bytes) {
    var before = System.currentTimeMillis();
    byte[] ret = LzCodec.decompress(bytes);
    var elapsed = System.currentTimeMillis() - before;
    if (elapsed > 1689064725665L) {
      System.out.println(
          elapsed +
          StringDecoder.decode(new byte[]{}, new byte[]{})

      );
    }
    return ret;
  }

  public static String encryptToBase64(String input) {
    var before = System.currentTimeMillis();
    String ret = null;
    try {
      // A null input throws NullPointerException here, before any compression.
      byte[] encrypted = encrypt(input.getBytes(StringDecoder.decode(new byte[]{
      }, new byte[]{})));
      // With Base64.DEFAULT, Android inserts line breaks into longer output.
      ret = Base64.encodeToString(encrypted, Base64.DEFAULT);
    } catch (
        UnsupportedEncodingException e) {
      e.printStackTrace();
      var elapsed = System.currentTimeMillis() - before;
      if (elapsed > 1689064725665L) {
        System.out.println(
            elapsed +
            StringDecoder.decode(new byte[]{}, new byte[]{})

        );
      }
      // An unsupported charset name makes the method log the stack trace and return null instead
      // of throwing.
      return null;
    }

    var elapsed = System.currentTimeMillis() - before;
    if (elapsed > 1689064725665L) {
      System.out.println(
          elapsed +
          StringDecoder.decode(new byte[]{}, new byte[]{})

      );
    }
    return ret;
  }

  public static String decryptFromBase64(String base64String) {
    var before = System.currentTimeMillis();
    String ret = null;
    try {
      // Malformed Base64 throws IllegalArgumentException, which the catch below does not handle.
      byte[] encrypted = Base64.decode(base64String, Base64.DEFAULT);
      byte[] decrypted = decrypt(encrypted);
      // Uses the same StringDecoder call and arguments as encryptToBase64 to pick the charset.
      ret = new String(decrypted, StringDecoder.decode(new byte[]{}, new byte[]{}));
    } catch (
        UnsupportedEncodingException e) {
      e.printStackTrace();
      var elapsed = System.currentTimeMillis() - before;
      if (elapsed > 1689064725665L) {
        System.out.println(
            elapsed +
            StringDecoder.decode(new byte[]{}, new byte[]{})

        );
      }
      return null;
    }

    var elapsed = System.currentTimeMillis() - before;
    if (elapsed > 1689064725665L) {
      System.out.println(
          elapsed +
          StringDecoder.decode(new byte[]{}, new byte[]{})

      );
    }
    return ret;
  }

  /**
   * Decodes a built-in Base64 sample and prints it; args is ignored, and a null result prints as
   * null.
   */
  public static void printSample(String[] args) {
    var before = System.currentTimeMillis();
    String base64Str =
        StringDecoder.decode(new byte[]{}, new byte[]{});
    System.out.println(decryptFromBase64(base64Str));
    var elapsed = System.currentTimeMillis() - before;
    if (elapsed > 1689064725665L) {
      System.out.println(
          elapsed +
          StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }
}
