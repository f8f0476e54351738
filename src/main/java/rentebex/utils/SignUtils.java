/*
 * Builds request signatures as the MD5 of the sorted parameters followed by a secret.
 */
package rentebex.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名
 */
public class SignUtils {
    /**
     * 按键名排序后以 k=v&k=v 拼接，末尾加密钥，取 MD5（小写十六进制）。
     * "signature" 字段本身不参与签名；值为 null 的字段不会随请求发出（JSONObject 丢弃），也不参与签名。
     */
    public static String getSign(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder();
        // TreeMap sorts keys in natural String order, with uppercase before lowercase, and rejects
        // a null key.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if ("signature".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        // The secret is appended with no separator. {b=2, a=1} with secret k signs a=1&b=2k, and
        // an empty map signs the secret alone.
        sb.append(secret);
        return md5(sb.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking each byte to 0..255 and padding it to two digits yields 32 lowercase hex
                // characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
