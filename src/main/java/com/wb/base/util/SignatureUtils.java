/*
 * Builds a signed, short-lived token and keeps no shared state. A query-style string holding the
 * caller's id, the current Unix time, an expiry and a random number is signed with an HMAC keyed
 * by the secret, and the digest and string are joined and Base64-encoded.
 */
package com.wb.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Client-upload signature of the VOD service.
 */
public class SignatureUtils {
    /**
     * How long a signature stays valid, in seconds (2 days).
     */
    private static final long EXPIRE_SECONDS = 2 * 24 * 60 * 60;

    /**
     * original = "secretId=..&currentTimeStamp=..&expireTime=..&random=..";
     * signature = Base64(HMAC-SHA1(secretKey, original) + original). Returns null if HMAC-SHA1 is
     * not available.
     */
    public static String geiSigin(String secretId, String secretKey) {
        // Seconds, not milliseconds; now 1000 gives expireTime 1000 + 172800 = 173800.
        long now = System.currentTimeMillis() / 1000;
        String original = "secretId=" + secretId + "&currentTimeStamp=" + now
                + "&expireTime=" + (now + EXPIRE_SECONDS) + "&random=" + new Random().nextInt(Integer.MAX_VALUE);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] hash = mac.doFinal(original.getBytes(StandardCharsets.UTF_8));
            byte[] text = original.getBytes(StandardCharsets.UTF_8);
            // The 20-byte digest comes first and the text follows, so a reader can split the
            // decoded bytes at 20.
            byte[] all = new byte[hash.length + text.length];
            System.arraycopy(hash, 0, all, 0, hash.length);
            System.arraycopy(text, 0, all, hash.length, text.length);
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
