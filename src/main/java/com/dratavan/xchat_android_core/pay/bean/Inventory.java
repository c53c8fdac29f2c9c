/*
 * Holds store purchases in a map keyed by each purchase's sku, so adding a second purchase with
 * the same sku replaces the first one rather than keeping both.
 */
package com.dratavan.xchat_android_core.pay.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The purchases the store holds for the user, by product id.
 */
public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    public void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public List<Purchase> getAllPurchases() {
        // Returns a new list on each call, in the hash map's own order, so a caller changing the
        // list does not change the inventory.
        return new ArrayList<>(purchases.values());
    }
}
