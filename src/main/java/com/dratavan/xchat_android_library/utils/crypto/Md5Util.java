/*
 * Computes MD5 digests of files, byte arrays and strings and returns them as lowercase hexadecimal
 * text. Each entry point returns null for null input, and a missing file also gives null. Strings
 * go through md5Bytes, and every digest goes through the same hex conversion.
 */
package com.dratavan.xchat_android_library.utils.crypto;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5File(File file) throws IOException {

        if (null == file || !file.exists()) {
            return null;
        }

        FileInputStream fis = new FileInputStream(file);
        BufferedInputStream bis = new BufferedInputStream(fis);

        int len;
        byte[] buffer = new byte[1024];
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            // The file is read in 1024-byte chunks, so it is never held in memory whole; only the
            // len bytes actually read are fed to the digest.
            while ((len = bis.read(buffer)) != -1) {
                digest.update(buffer, 0, len);

            }
            bis.close();
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }
        return null;
    }

    public static String md5Bytes(byte[] bytes) {

        if (null == bytes) {
            return null;
        }

        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            return toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }

        return null;
    }

    public static String md5String(String str) {

        if (null == str) {
            return null;
        }

        // getBytes uses the platform default charset, so the same non-ASCII text can hash
        // differently where that charset differs.
        return md5Bytes(str.getBytes());
    }

    private static String toHex(byte[] data) {
        if (null == data) {
            return null;
        }
        return toHex(data, 0, data.length);
    }

    private static String toHex(byte[] data, int pos, int len) {
        if (null == data || pos < 0 || len < 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(len * 2);

        for (int idx = pos, end = pos + len; idx < end; idx++) {
            // Masking with 0xFF maps a negative byte into 0–255; a single digit is zero-padded,
            // e.g. 0x0A gives "a" then "0a", so each byte yields two characters.
            String hex = Integer.toHexString(data[idx] & 0xFF);
            if (1 == hex.length()) {
                hex = "0" + hex;
            }
            sb.append(hex);
        }
        return sb.toString();
    }
}
