/*
 * Encrypts a string with a fixed RSA public key, held as Base64 X.509 text, using PKCS#1 v1.5
 * padding. The ciphertext comes back as single-line Base64.
 */
package com.quanebex.ops.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 用服务端公钥加密密码信封，结果为 Base64
 */
public class RSAUtils {

    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApXAE4N5b8UfZsPjODZpJUZI2HTAcvPUohdngvzr1vhorX+8RsLgXan7XqxY9boug/VWQuC7vS6gCshb5hPW1mT6Iy5Y2ovJvv4BCVesn5rfgWx3q/LjddbsbZj33d2XkMHJI8/3eibUGj8HT+zlvniplWHcWjiZdtIbyLNImXwzCzfLpvK+x47yIAGXv4V9MqF6iYeyg2BiocYp5pY8+TYt8EgNeBVJDyo3ABL+6RQwzimbTiz5RH7n8ok4rzTTaR9kYLtS4VY0yupKuzJKHTPornEFPmOhXt/ELYFWOwgNBHeAfKSZ7PfkreO7zeTO6f0xH/qJk6KUrNuoqV1oWfwIDAQAB";

    /**
     * The key is parsed again on every call. Any failure becomes an unchecked
     * IllegalStateException, including input longer than the key size minus PKCS#1's 11 bytes of
     * padding.
     */
    public static String rsaEncode(String data) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Encrypting the UTF-8 bytes keeps non-ASCII text intact. NO_WRAP keeps the Base64
            // output free of line breaks.
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
