package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Test code alone: plays the Play Store by filling the billing stand-in's store, and reads what was asked of it. */
public class TestStore {
    public static void clear() {
        BillingClient.purchases.clear();
        BillingClient.skuDetails.clear();
        BillingClient.launchedFlows.clear();
    }

    public static Purchase hold(String skuType, String sku, String orderId, String purchaseToken) {
        Purchase purchase = new Purchase(sku, orderId, purchaseToken);
        BillingClient.purchases.computeIfAbsent(skuType, type -> new ArrayList<>()).add(purchase);
        return purchase;
    }

    public static List<Purchase> held(String skuType) {
        // Gives null for a SKU type that was never held, not an empty list.
        return BillingClient.purchases.get(skuType);
    }

    public static void offer(String skuType, String sku, String price) {
        // A later offer for the same SKU replaces the earlier one, even when the type differs.
        BillingClient.skuDetails.put(sku, new SkuDetails(sku, skuType, price));
    }

    public static BillingFlowParams lastFlow() {
        // Throws IndexOutOfBoundsException when no flow was launched since the last clear(),
        // because the index is then -1.
        return BillingClient.launchedFlows.get(BillingClient.launchedFlows.size() - 1);
    }
}
