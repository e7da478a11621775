/*
 * Stand-in for the app's base framework (com.wedroid.framework), written from its callers:
 * a keyed, reversible cipher to Base64 text. "DECODE" enciphers, "ENCODE" reads it back,
 * as the app's callers store and read.
 */
package com.wedroid.framework.common;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AuthCode {
    public static String crypt(String text, String operation, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
            if ("DECODE".equals(operation)) {
                cipher.init(Cipher.ENCRYPT_MODE, spec);
                return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            cipher.init(Cipher.DECRYPT_MODE, spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
