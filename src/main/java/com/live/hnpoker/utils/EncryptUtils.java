/*
 * Computes an MD5 digest and writes it out as hex through a fixed digit table; the private
 * constructor leaves static calls as the only use.
 */
package com.live.hnpoker.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 used to sign the game-server requests (callers lowercase the result).
 */
public final class EncryptUtils {

    private static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private EncryptUtils() {
    }

    /**
     * MD5 of the UTF-8 bytes of data, as upper-case hex (32 characters).
     */
    public static String encryptMD5ToString(String data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(data.getBytes("UTF-8"));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The high nibble comes first, so byte 0xA5 writes 'A' then '5'; the mask 0x0f
                // after >>> drops the sign extension, so negative bytes still index 0..15.
                out[i * 2] = HEX_DIGITS[(digest[i] >>> 4) & 0x0f];
                out[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5 and UTF-8, so neither branch is expected to
            // run; both rethrow as unchecked exceptions.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
