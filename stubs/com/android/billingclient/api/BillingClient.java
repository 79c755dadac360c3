// Stand-in for Play Billing: a small local store, see README.

package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    private static final List<SkuDetails> CATALOG = new BufferedReader(new InputStreamReader(
            BillingClient.class.getResourceAsStream("catalog.txt"))).lines()
            .filter(line -> !line.isBlank()).map(line -> new SkuDetails(line.trim().split("\\|"))).toList();
    private static volatile int paidState = Purchase.PurchaseState.UNSPECIFIED_STATE;

    private final PurchasesUpdatedListener listener;
    // The client's purchases by token, oldest first.
    private final Map<String, Purchase> owned = new LinkedHashMap<>();
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    // For tests: later flows create purchases in this state (PURCHASED or PENDING);
    // UNSPECIFIED_STATE, the default, makes the user cancel them.
    public static void setPurchaseState(int state) {
        paidState = state;
    }

    /**
     * The context is ignored, unlike Play Billing, which needs it to reach the Play Store service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Reports setup before returning and never calls onBillingServiceDisconnected, unlike Play
     * Billing, which binds to the Play Store service and answers later.
     */
    public void startConnection(BillingClientStateListener l) {
        ready = true;
        l.onBillingSetupFinished(result(true));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener l) {
        l.onSkuDetailsResponse(result(true), !ready ? null : CATALOG.stream()
                .filter(d -> d.getType().equals(params.type) && params.skus.contains(d.getSku())).toList());
    }

    /**
     * No purchase screen is shown and the activity is ignored; the outcome comes from
     * setPurchaseState and reaches the listener before this returns, unlike Play Billing, where
     * the user decides later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        SkuDetails d = params.details;
        if (!ready) {
            return result(true);
        } else if (d.getType().equals(SkuType.INAPP) && owned.values().stream().anyMatch(p -> p.sku.equals(d.getSku()))) {
            return new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED);
        } else if (paidState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            Purchase p = new Purchase(d.getSku(), d.getType(), UUID.randomUUID().toString(), paidState, false);
            owned.put(p.token, p);
            listener.onPurchasesUpdated(result(true), List.of(p));
        }
        return result(true);
    }

    public Purchase.PurchasesResult queryPurchases(String type) {
        return new Purchase.PurchasesResult(result(true), !ready ? null
                : owned.values().stream().filter(p -> p.type.equals(type)).toList());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        l.onAcknowledgePurchaseResponse(result(ready && owned.computeIfPresent(params.token,
                (token, p) -> new Purchase(p.sku, p.type, token, p.state, true)) != null));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        l.onConsumeResponse(result(ready && owned.remove(params.token) != null), params.token);
    }

    // OK, or ITEM_NOT_OWNED when not owns; SERVICE_DISCONNECTED while not ready.
    private BillingResult result(boolean owns) {
        return new BillingResult(!ready ? BillingResponseCode.SERVICE_DISCONNECTED
                : owns ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pending;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pending = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null || !pending) {
                throw new IllegalArgumentException("Listener and pending purchases are required");
            }
            return new BillingClient(listener);
        }
    }

    public interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3, FEATURE_NOT_SUPPORTED = -2, SERVICE_DISCONNECTED = -1, OK = 0,
                USER_CANCELED = 1, SERVICE_UNAVAILABLE = 2, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4,
                DEVELOPER_ERROR = 5, ERROR = 6, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp", SUBS = "subs";
    }
}
