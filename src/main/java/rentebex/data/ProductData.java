/*
 * Holds one pay point's id, name, price and per-platform codes, all set once by the constructor.
 */
package rentebex.data;

import java.util.Map;

/**
 * 计费点商品
 */
public class ProductData {
    private int id;
    private String name;
    private double price;
    /** 各支付平台的计费代码 */
    private Map<String, String> codes;

    public ProductData(int id, String name, double price, Map<String, String> codes) {
        this.id = id;
        this.name = name;
        this.price = price;
        // The map is kept as passed, so later changes by the caller show up here.
        this.codes = codes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    /** 平台计费代码，无则 null */
    public String getCode(String platform) {
        // PayCodeConfig always passes a map, possibly empty, so an unknown platform gives null.
        return codes.get(platform);
    }

    @Override
    public String toString() {
        // A product with no codes prints as "3:Gem:1.0:{}".
        return id + ":" + name + ":" + price + ":" + codes;
    }
}
