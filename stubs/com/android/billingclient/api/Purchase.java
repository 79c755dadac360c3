// Stand-in for Play Billing: a small local store, see README.

package com.android.billingclient.api;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public final class Purchase {
    final String sku;
    final String type;
    final String token;
    final int state;
    final boolean acknowledged;

    /**
     * Built from its fields here, unlike Play Billing, where a Purchase is parsed from the JSON
     * and signature the Play Store returns.
     */
    Purchase(String sku, String type, String token, int state, boolean acknowledged) {
        this.sku = sku;
        this.type = type;
        this.token = token;
        this.state = state;
        this.acknowledged = acknowledged;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return token;
    }

    public int getPurchaseState() {
        return state;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getOriginalJson() {
        // Sorted keys keep the text the same from run to run.
        return new JSONObject(new TreeMap<>(Map.of("productId", sku, "purchaseToken", token,
                "purchaseState", state, "acknowledged", acknowledged))).toString();
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0, PURCHASED = 1, PENDING = 2;
    }

    public static final class PurchasesResult {
        private final BillingResult result;
        private final List<Purchase> purchases;

        PurchasesResult(BillingResult result, List<Purchase> purchases) {
            this.result = result;
            this.purchases = purchases;
        }

        public BillingResult getBillingResult() {
            return result;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
