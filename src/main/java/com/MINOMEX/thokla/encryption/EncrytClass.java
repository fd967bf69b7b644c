/*
 * Wraps text in two Base64 layers around an AES step: encrypt Base64-encodes the input, encrypts
 * those characters with a key built from a fixed string, then Base64-encodes the ciphertext, and
 * decrypt undoes the three steps in reverse order.
 */
package com.MINOMEX.thokla.encryption;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncrytClass {

    private static final String key = "AES_KEY_16_BYTES";

    public String encrypt(String text) throws Exception {
        String encryptedString = "";
        // Null or empty input skips all work and returns the empty string, so an empty result does
        // not mean encryption failed.
        if (text != null && !TextUtils.equals(text, "")) {
            text = Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            encryptedString =
                    Base64.encodeToString(cipher.doFinal(text.getBytes()), Base64.DEFAULT);
        }
        return encryptedString;
    }

    public String decrypt(String encryptedStringBytes) throws Exception {
        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"));
        byte[] decryptedBytes = cipher.doFinal(Base64.decode(encryptedStringBytes.getBytes(),
                Base64.DEFAULT));

        String decryptedString =
                new String(decryptedBytes);
        // The decrypted bytes are still the Base64 text from encrypt's first step, so this second
        // decode is what recovers the original string.
        decryptedString = new String(Base64.decode(decryptedString, Base64.DEFAULT));
        return decryptedString;
    }
}
