package com.example.myapplication;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts a catalog field with the app's AES step (the same as Series.decryptEpisodeUrls):
 * AES/ECB/PKCS5Padding, the key's UTF-8 bytes, Base64 input. A value that does not decrypt is
 * returned unchanged.
 */
public final class EncryptionUtil {
    private EncryptionUtil() {}

    public static String decrypt(String data, String key) {
        if (data == null || data.isEmpty() || key == null || key.isEmpty()) return data;
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            Log.w("EncryptionUtil", "Fallo al desencriptar, devolviendo original.");
            return data;
        }
    }
}
