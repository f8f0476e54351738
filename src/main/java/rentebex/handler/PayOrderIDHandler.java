/*
 * Issues 32-hex-character order IDs from random UUIDs, never repeating the first 8 characters of
 * an ID already issued in this process.
 */
package rentebex.handler;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * 支付订单号
 */
public class PayOrderIDHandler {

    /** 已发出订单号的前8位 */
    private static Set<String> issued = new HashSet<String>();

    /**
     * 随机订单号，前8位不重复
     */
    public static synchronized String getOrderID() {
        String id;
        // Set.add returns false for a prefix already issued, which forces another UUID; the set
        // only grows.
        do {
            id = UUID.randomUUID().toString().replace("-", "");
        } while (!issued.add(id.substring(0, 8)));
        return id;
    }
}
