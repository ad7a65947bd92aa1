package unnamed;

/**
 * Turns request or reply text into its encrypted or decrypted form.
 */
public interface Cipher2 {
    String convert(String data);
}
