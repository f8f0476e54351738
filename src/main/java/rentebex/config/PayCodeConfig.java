/*
 * Reads the pay-code asset once into an id → ProductData map kept in file order. It serves lookups
 * by id and per-platform code, plus one text line per product. A missing asset leaves the map
 * empty.
 */
package rentebex.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rentebex.data.ProductData;
import rentebex.utils.ZLog;

/**
 * 计费点配置 kengpaycodesv2.config：[{id, name, price, codes: {platform: code}}]
 */
public class PayCodeConfig {
    private Map<Integer, ProductData> products = new LinkedHashMap<Integer, ProductData>();

    public PayCodeConfig() {
        String text = BaseConfig.readAsset("kengpaycodesv2.config");
        if (text == null) {
            return;
        }
        try {
            JSONArray arr = new JSONArray(text);
            // Entries parse in order. A JSONException on any entry ends the loop, so products
            // before it are kept and later ones are dropped.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                Map<String, String> codes = new HashMap<String, String>();
                // "codes" is optional; without it the map is empty and every getCode call returns
                // null.
                JSONObject codesObj = obj.optJSONObject("codes");
                if (codesObj != null) {
                    Iterator<String> keys = codesObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        codes.put(key, codesObj.getString(key));
                    }
                }
                int id = obj.getInt("id");
                // A repeated id replaces the earlier product but keeps its original position in
                // the LinkedHashMap.
                products.put(id, new ProductData(id, obj.getString("name"), obj.getDouble("price"), codes));
            }
        } catch (JSONException e) {
            ZLog.error("计费点配置解析失败:" + e.getMessage());
        }
    }

    /** 商品信息，未知 id 为 null */
    public ProductData getProductData(int id) {
        return products.get(id);
    }

    /** 平台计费代码，无则 null */
    public String getStringPayCode(String platform, int id) {
        ProductData pd = products.get(id);
        return pd == null ? null : pd.getCode(platform);
    }

    /** 每个商品一行 */
    public ArrayList<String> getPayCodeArrayList() {
        ArrayList<String> list = new ArrayList<String>();
        for (ProductData pd : products.values()) {
            // Each line is ProductData.toString(), for example "1:Coins:6.0:{p=c}".
            list.add(pd.toString());
        }
        return list;
    }
}
