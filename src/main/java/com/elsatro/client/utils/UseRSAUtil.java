/*
 * Encrypts a string with a fixed RSA public key. The UTF-8 bytes are cut into blocks of at most
 * 117, each block is encrypted on its own with PKCS#1 padding, and the ciphertext blocks are
 * joined and Base64-encoded without line breaks.
 */
package com.elsatro.client.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密请求体:UTF-8 明文按 117 字节分段加密,密文拼接后 Base64
 */
public class UseRSAUtil {

    /**
     * Base64 of an X.509-encoded public key, decoded with NO_WRAP before use.
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDDhmYJj5cO+cxniYZeBbTTFcs+UH0A1UzeTfvIOqm6d1dF9JdU3WeBREy60HeVvbmaPgSLR0RQJbXiwfyrRQaKIhpvkQVZ3kunrGXztUhRAuBxUlkRjblGYkASpECoQ+9wGv++Q+32R65w16628le76uQ42ChN6qXQbvhnTUMH8QIDAQAB";
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String encryptByPublicKey(String data) throws Exception {
        byte[] keyBytes = Base64.decode(PUBLIC_KEY, Base64.NO_WRAP);
        PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] input = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For 300 bytes, offsets 0, 117 and 234 give blocks of 117, 117 and 66 bytes, so three RSA
        // blocks are written. doFinal leaves the cipher ready for the next block. An empty string
        // writes no blocks and returns "".
        for (int offset = 0; offset < input.length; offset += MAX_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(input, offset, Math.min(MAX_ENCRYPT_BLOCK, input.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
