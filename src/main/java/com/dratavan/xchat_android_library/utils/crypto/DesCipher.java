/*
 * Encrypts and decrypts strings with DES, carrying the ciphertext as single-line Base64 text.
 * Plaintext is encoded as UTF-8, run through a Cipher built from a string key, then Base64-encoded
 * and stripped of whitespace; decrypt reverses these steps. encrypt and decrypt use the class
 * constant key, while encryptWithKey takes its key from the caller.
 */
package com.dratavan.xchat_android_library.utils.crypto;

import android.util.Base64;

import com.dratavan.xchat_android_library.utils.StringUtils2;

import java.nio.charset.Charset;
import java.security.Key;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    static String algorithm = "DES";
    static String charset = "UTF-8";
    private static final String CRYPTO_KEY = "YOUR_DES_KEY_HERE";

    public static String encrypt(String content) throws Exception {
        // Whitespace inside the plaintext is removed before encryption, so decrypting gives back
        // the text without it; encryptWithKey skips this step.
        content = removeWhitespace(content);
        byte[] data = content.getBytes(charset);
        data = encryptBytes(data, CRYPTO_KEY);
        // Base64.DEFAULT wraps long output and ends it with a newline, which the removeWhitespace
        // call after it strips.
        byte[] res = Base64.encode(data, Base64.DEFAULT);
        content = StringUtils2.bytesToString(res, Charset.defaultCharset());
        content = removeWhitespace(content);
        return content;
    }

    public static String encryptQuietly(String content) {
        try {
           return encrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure, such as a key shorter than eight bytes, is printed and turned into an empty
        // string.
        return "";
    }

    public static String encryptWithKey(String content, String key) throws Exception {
        byte[] data = content.getBytes(charset);
        data = encryptBytes(data, key);
        byte[] res = Base64.encode(data, Base64.DEFAULT);
        content = StringUtils2.bytesToString(res, Charset.defaultCharset());
        content = removeWhitespace(content);
        return content;
    }


    public static String decrypt(String content) throws Exception {
        if (StringUtils2.isEmpty(content))
            return null;
        // DEFAULT decoding accepts input with or without line breaks; only the class key is used
        // here, so text made by encryptWithKey with another key won't come back as the original.
        byte[] data = Base64.decode(content, Base64.DEFAULT);
        data = decryptBytes(data, CRYPTO_KEY);
        return new String(data,charset);
    }

    private static byte[] encryptBytes(byte[] data, String key) throws Exception {
        return encryptWithCipher(data, createSecretKey(key), algorithm);
    }

    private static byte[] decryptBytes(byte[] data, String key) throws Exception {
        return decryptWithCipher(data, createSecretKey(key), algorithm);
    }

    public static String removeWhitespace(String input) {
        // The \s* branch also matches empty runs, which are replaced by nothing, so the net effect
        // is to drop every whitespace character; null becomes an empty string.
        return input != null ? Pattern.compile("\\s*|\t|\r|\n").matcher(input).replaceAll("") : "";
    }

    private static byte[] encryptWithCipher(byte[] data, Key key, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    private static byte[] decryptWithCipher(byte[] data, Key key, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    public static SecretKey createSecretKey(String strkey) throws Exception {
        // DESKeySpec reads the first eight bytes of the key, encoded with the platform default
        // charset, and throws if there are fewer.
        DESKeySpec desKeySpec = new DESKeySpec(strkey.getBytes());
        SecretKeyFactory factory = SecretKeyFactory.getInstance(algorithm);
        return factory.generateSecret(desKeySpec);
    }
}
