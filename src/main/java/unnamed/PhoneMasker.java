package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** The encodings of the data that the backend protects: phone numbers and account lists. */
public class PhoneMasker {

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    /** Encrypts the text with AES/CBC under the key and iv, as Base64; "" for "" or when it cannot. */
    public static String mask(String text, String key, String iv) {
        try {
            return text.isEmpty() ? "" : Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            Logger.warn(e.toString());
            return "";
        }
    }

    /** Decrypts Base64 AES/CBC text with the key and iv; "" when it cannot. */
    public static String decrypt(String data, String key, String iv) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Logger.warn(e.toString());
            return "";
        }
    }
}
