package app.feedback.upload;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The cipher of the server's encrypted fields and of the request signatures. encrypt and decrypt
 * are AES (ECB, PKCS5 padding) under the MD5 of the key text; sign is HMAC-SHA256 under the key
 * text. Every result is lower-case hex, so it travels in a URL as it is. The server replacement
 * uses this same class.
 */
public class CryptoUtils {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static String encrypt(String key, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey(key));
        return hex(cipher.doFinal(text.getBytes(UTF8)));
    }

    public static String decrypt(String key, String hexText) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, aesKey(key));
        return new String(cipher.doFinal(unhex(hexText)), UTF8);
    }

    public static String sign(String key, String text) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(UTF8), "HmacSHA256"));
        return hex(mac.doFinal(text.getBytes(UTF8)));
    }

    private static SecretKeySpec aesKey(String key) throws GeneralSecurityException {
        return new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(UTF8)), "AES");
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static byte[] unhex(String hex) throws GeneralSecurityException {
        if (hex == null || hex.length() % 2 != 0) {
            throw new GeneralSecurityException("not hex text");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16), lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new GeneralSecurityException("not hex text");
            }
            bytes[i] = (byte) (hi << 4 | lo);
        }
        return bytes;
    }
}
