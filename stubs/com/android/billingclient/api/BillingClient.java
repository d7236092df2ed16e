/*
 * Stand-in for the Play billing client (the 1.x API that the app calls, and only the members it
 * calls). There is no Play Store behind it: it charges nothing, so it always answers unpaid. Its
 * store holds nothing unless test code puts purchases or product details there.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    /** Response codes, numbered as the 1.x API numbers them. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** The store: purchases held by SKU type, product details by SKU, and the flows asked of it. */
    static final Map<String, List<Purchase>> purchases = new HashMap<>();
    static final Map<String, SkuDetails> skuDetails = new HashMap<>();
    static final List<BillingFlowParams> launchedFlows = new ArrayList<>();

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    /** Nothing is charged: the listener hears that no purchase was made. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        launchedFlows.add(params);
        listener.onPurchasesUpdated(BillingResponse.BILLING_UNAVAILABLE, null);
        return BillingResponse.BILLING_UNAVAILABLE;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> held = purchases.get(skuType);
        return new Purchase.PurchasesResult(BillingResponse.OK,
                held == null ? new ArrayList<Purchase>() : new ArrayList<>(held));
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        for (List<Purchase> held : purchases.values()) {
            if (held.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken))) {
                consumeListener.onConsumeResponse(BillingResponse.OK, purchaseToken);
                return;
            }
        }
        consumeListener.onConsumeResponse(BillingResponse.ITEM_NOT_OWNED, purchaseToken);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = skuDetails.get(sku);
            if (details != null && details.getType().equals(params.getSkuType())) {
                found.add(details);
            }
        }
        detailsListener.onSkuDetailsResponse(BillingResponse.OK, found);
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
