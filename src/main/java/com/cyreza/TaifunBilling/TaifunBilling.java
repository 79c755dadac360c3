/*
 * Wraps the Play Billing client as a non-visible App Inventor component. Block-facing methods
 * check that the client is ready and the input is non-empty, then start library requests whose
 * results reach helper listener and runnable classes. Results are raised as block events through
 * EventDispatcher, and results from the query methods and the purchase-update helper are posted to
 * the activity's UI thread. Purchase and Subscribe set a request flag before fetching details.
 * Consume sets a consuming flag and a pending product id, then reuses the purchased-products query
 * to find the token to consume. StartConnection has to complete before any request, since each
 * request first checks IsReadyToPurchase; onDestroy ends the connection.
 */
package com.cyreza.TaifunBilling;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.OnDestroyListener;
import com.google.appinventor.components.runtime.OnResumeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AcknowledgeListener;
import unnamed.PurchaseUiRunnable;
import unnamed.ConsumeFailedRunnable;
import unnamed.ConsumeListener;
import unnamed.ProductDetailsListener;
import unnamed.SubscriptionDetailsListener;
import unnamed.PurchasedProductsErrorRunnable;
import unnamed.PurchasedProductsRunnable;
import unnamed.PurchasedSubscriptionsErrorRunnable;
import unnamed.PurchasedSubscriptionsRunnable;
import unnamed.LaunchFlowErrorRunnable;
import unnamed.PurchasesUpdatedHandler;
import unnamed.SetupListener;

/**
 * Registers with the form for resume and destroy callbacks; public static helpers below expose
 * private state such as the activity, the request flags and the client to code outside the
 * instance.
 */
public class TaifunBilling extends AndroidNonvisibleComponent implements Component, OnResumeListener, OnDestroyListener {

    public static final int VERSION = 3;

    /**
     * When true, an unacknowledged purchase in state Purchased is acknowledged as soon as
     * handlePurchase or a purchased-list query sees it; defaults to true and is changed only by
     * the AutoAcknowledge setter.
     */
    private boolean autoAcknowledgeEnabled = true;
    /**
     * Set by Purchase just before the in-app details query; read through isPurchaseRequested and
     * reset only through clearPurchaseRequested.
     */
    private boolean purchaseRequested = false;
    /**
     * Set by Subscribe just before the subscription details query; read through
     * isSubscribeRequested and reset only through clearSubscribeRequested.
     */
    private boolean subscribeRequested = false;
    /**
     * Set together with pendingConsumeProductId by Consume; while true, PurchasedProducts consumes
     * the matching purchase instead of raising GotPurchasedProducts, and PurchaseToken does not
     * raise ErrorOccurred from its catch.
     */
    private boolean consuming = false;
    /**
     * Product id waiting to be consumed; reset to the empty string once PurchasedProducts has
     * looked up its token.
     */
    private String pendingConsumeProductId = "";

    private final Activity activity;
    /**
     * Built once in the constructor and used by every request; IsReadyToPurchase reads its
     * readiness.
     */
    private BillingClient billingClient;
    private PurchasesUpdatedListener purchaseListener;


    /**
     * Both UNSPECIFIED_STATE and any unlisted code map to "Unspecified state", so callers that
     * compare the label with "Purchased" treat them alike; for example, PENDING yields "Pending",
     * which is never auto-acknowledged.
     */
    private static String purchaseStateName(int code) {
        switch (code) {
            case Purchase.PurchaseState.UNSPECIFIED_STATE:
                return "Unspecified state";
            case Purchase.PurchaseState.PURCHASED:
                return "Purchased";
            case Purchase.PurchaseState.PENDING:
                return "Pending";
            default:
                return "Unspecified state";
        }
    }

    /**
     * Creates a new Billing component.
     *
     * @param container container, component will be placed in
     */
    public TaifunBilling(ComponentContainer container) {
        // No connection is opened here; until StartConnection completes setup, IsReadyToPurchase
        // returns false and each request ends in ErrorOccurred "Billing not initialized".
        super(container.$form());
        activity = container.$context();
        // The handler is built with this component and passed to the client builder below, so
        // purchase updates from the library reach it.
        purchaseListener = new PurchasesUpdatedHandler(this);
        billingClient = BillingClient
                .newBuilder(activity)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build();
        // The destroy registration is what lets onDestroy end the billing connection when the form
        // goes away.
        form.registerForOnResume(this);
        form.registerForOnDestroy(this);
        Log.d("TaifunBilling", "TaifunBilling Created");
    }

    // Gives the helper classes access to the component's activity.
    public static Activity getActivity(TaifunBilling component) {
        return component.activity;
    }

    /**
     * Acknowledge method.
     * <p>Acknowledges the purchase with the given purchaseToken.</p>
     * <p>Reports a missing connection or an empty purchaseToken with <code>TaifunBilling.ErrorOccurred</code>.</p>
     */
    public void Acknowledge(String purchaseToken) {
        Log.d("TaifunBilling", "Acknowledge: " + purchaseToken);
        // Readiness is checked before emptiness, so without a connection an empty token is
        // reported as "Billing not initialized"; auto-acknowledge calls from handlePurchase and
        // the list queries pass through these same checks.
        if (!IsReadyToPurchase()) {
            ErrorOccurred("Billing not initialized", "Acknowledge");
            return;
        } else if (purchaseToken.isEmpty()) {
            ErrorOccurred("PurchaseToken is empty", "Acknowledge");
            return;
        }
        // The outcome arrives asynchronously at this listener, built with the component and the
        // token; nothing is raised here on success.
        AcknowledgeListener listener = new AcknowledgeListener(this, purchaseToken);
        AcknowledgePurchaseParams acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseToken)
                        .build();
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
    }

    /**
     * Returns the purchaseToken.
     */
    public void Acknowledged(String purchaseToken) {
        Log.d("TaifunBilling", "Acknowledged, purchaseToken: " + purchaseToken);
        // Public so that code outside the instance can raise the block event with the acknowledged
        // token.
        EventDispatcher.dispatchEvent(this, "Acknowledged", purchaseToken);
    }

    /**
     * AutoAcknowledge Property.
     * <p>Set this property to true to automatically acknowledge purchases in state Purchased. Set this property to false
     * to acknowledge them manually. Default value is True</p>
     */
    public void AutoAcknowledge(boolean enabled) {
        Log.i("TaifunBilling", "AutoAcknowledge: " + enabled);
        // Only purchases seen after the change are affected; with it set back to true, the next
        // PurchasedProducts or PurchasedSubscriptions call acknowledges purchases that earlier
        // stayed unacknowledged.
        autoAcknowledgeEnabled = enabled;
    }

    /**
     * AutoAcknowledge Property.
     * <p>Whether purchases in state Purchased are acknowledged automatically.</p>
     */
    public boolean AutoAcknowledge() {
        return autoAcknowledgeEnabled;
    }

    /**
     * Consume method.
     * <p>Consumes the purchase of the given product. The purchase is looked up among the purchased in-app products.</p>
     */
    public void Consume(String productId) throws JSONException {
        Log.d("TaifunBilling", "Consume: " + productId);
        if (!IsReadyToPurchase()) {
            ErrorOccurred("Billing not initialized", "Consume");
            return;
        } else if (productId.isEmpty()) {
            ErrorOccurred("productId is empty", "Consume");
            return;
        }
        // Consume does not call the library directly: it records the product and runs the in-app
        // purchase query, whose consuming branch finds the token, calls consumeAsync and clears
        // both fields.
        consuming = true;
        // For example, Consume("coins100") stores "coins100", and only in-app purchases are
        // searched for it, so a subscription id never matches.
        pendingConsumeProductId = productId;
        // A JSONException from the purchase query propagates out of Consume.
        PurchasedProducts();
    }

    /**
     * Returns the purchaseToken.
     */
    public void Consumed(String purchaseToken) {
        Log.d("TaifunBilling", "Consumed, purchaseToken: " + purchaseToken);
        EventDispatcher.dispatchEvent(this, "Consumed", purchaseToken);
    }

    /**
     * ErrorOccurred.
     * <p>When an error occurs then the type of error and the methodName is returned.</p>
     */
    public void ErrorOccurred(String error, String methodName) {
        Log.d("TaifunBilling", "ErrorOccurred: " + error + ", " + methodName);
        // Used for validation failures in the block methods and from the catch in PurchaseToken;
        // methodName names the block that failed.
        EventDispatcher.dispatchEvent(this, "ErrorOccurred", error, methodName);
    }

    /**
     * GotProductDetails.
     * <p>The information of an In-App Product.</p>
     */
    public void GotProductDetails(String productId, String title, String description, String price, String currencyCode) {
        Log.d("TaifunBilling", "GotProductDetails");
        // Arguments are passed in the order of the event's parameters.
        EventDispatcher.dispatchEvent(this, "GotProductDetails", productId, title, description, price, currencyCode);
    }

    /**
     * GotPurchasedProducts.
     * <p>A list of the purchased items.</p>
     */
    public void GotPurchasedProducts(Object listProductIds, Object listAcknowledged, Object listNotAcknowledged, Object listPurchases) {
        Log.d("TaifunBilling", "GotPurchasedProducts, listProductIds: " + listProductIds.toString());
        EventDispatcher.dispatchEvent(this, "GotPurchasedProducts", listProductIds, listAcknowledged, listNotAcknowledged, listPurchases);
    }

    /**
     * GotPurchasedSubscriptions.
     * <p>A list of the purchased subscriptions.</p>
     */
    public void GotPurchasedSubscriptions(Object listProductIds, Object listAcknowledged, Object listNotAcknowledged, Object listPurchases) {
        Log.d("TaifunBilling", "GotPurchasedSubscriptions, listProductIds: " + listProductIds.toString());
        EventDispatcher.dispatchEvent(this, "GotPurchasedSubscriptions", listProductIds, listAcknowledged, listNotAcknowledged, listPurchases);
    }

    /**
     * GotSubscriptionDetails.
     * <p>The information of an In-App Subscription.</p>
     */
    public void GotSubscriptionDetails(String productId, String title, String description, String price, String currencyCode) {
        Log.d("TaifunBilling", "GotSubscriptionDetails");
        EventDispatcher.dispatchEvent(this, "GotSubscriptionDetails", productId, title, description, price, currencyCode);
    }

    /**
     * IsReadyToPurchase method.
     * <p>Checks if the client is ready to make requests to purchase</p>
     */
    public boolean IsReadyToPurchase() {
        // Every request method checks this first, so it is the single gate for "Billing not
        // initialized".
        return billingClient.isReady();
    }

    /**
     * ProductDetails method.
     * <p>This method asynchronously retrieves the details of an In-App Product.</p>
     */
    public void ProductDetails(String productId) {
        Log.d("TaifunBilling", "ProductDetails: " + productId);
        if (!IsReadyToPurchase()) {
            ErrorOccurred("Billing not initialized", "ProductDetails");
            return;
        }
        if (productId.isEmpty()) {
            ErrorOccurred("ProductId is empty", "ProductDetails");
            return;
        }
        // The query covers exactly one id; the library answers asynchronously at
        // ProductDetailsListener.
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Typed INAPP, so a subscription id gets no details here; SubscriptionDetails runs the
        // SUBS query instead.
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(
                params.build(),
                new ProductDetailsListener(this));
    }

    /**
     * Purchase method.
     * <p>Initiate the billing product purchase flow. The product identifier can not be empty.
     * The purchase starts by retrieving the details of the In-App Product.</p>
     */
    public void Purchase(String productId) {
        Log.d("TaifunBilling", "Purchase " + productId);
        if (!IsReadyToPurchase()) {
            ErrorOccurred("Billing not initialized", "Purchase");
            return;
        }
        if (productId.isEmpty()) {
            ErrorOccurred("ProductId is empty", "Purchase");
            return;
        }
        // The flag is set before the details query starts, so it can already be read through
        // isPurchaseRequested when the asynchronous details result arrives; ProductDetails repeats
        // the two checks above, which pass here.
        purchaseRequested = true;
        ProductDetails(productId);
    }

    // Resets the purchase requested flag to false.
    public static boolean clearPurchaseRequested(TaifunBilling component) {
        // Always returns false, the flag's new value.
        component.purchaseRequested = false;
        return false;
    }

    /**
     * PurchaseToken method.
     * <p>This method retrieves the purchase token of a product from a purchase JSON object or a JSON array of purchases.</p>
     * <p>Returns the purchaseToken, or an empty string on failure.</p>
     */
    public String PurchaseToken(String productId, String purchasesJsonArrayString) {
        Log.d("TaifunBilling", "PurchaseToken: " + productId);
        // Accepts either one purchase object or an array of them, such as the purchases list that
        // PurchasedProducts builds.
        if (productId.isEmpty()) {
            ErrorOccurred("ProductId is empty", "PurchaseToken");
            return "";
        }
        if (productId.isEmpty() || purchasesJsonArrayString.isEmpty()) {
            ErrorOccurred("jsonString is empty", "PurchaseToken");
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // The first character alone picks the branch: a string starting with "[" is read as an
            // array, and anything else, including one with leading whitespace, is parsed as a
            // single object.
            if (purchasesJsonArrayString.substring(0, 1).equalsIgnoreCase("[")) {
                JSONArray jsonArray = new JSONArray(purchasesJsonArrayString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    // The match ignores case and the first match wins; for example, with productId
                    // "coins100" and entries for "gems" then "COINS100", the loop stops at the
                    // second entry and its purchaseToken is read.
                    if (data.getString("productId").equalsIgnoreCase(productId)) {
                        jsonObject = data;
                        break;
                    }
                }
                if (jsonObject.equals(new JSONObject())) {
                    ErrorOccurred("ProductId not found", "PurchaseToken");
                    return "";
                }
            } else {
                // In the single-object branch the productId is not compared, so the object's own
                // token is returned whatever product it belongs to.
                jsonObject = new JSONObject(purchasesJsonArrayString);
            }
            // getString throws a JSONException when the key is absent, which ends in the catch
            // below with an empty result.
            String purchaseToken = jsonObject.getString("purchaseToken");
            Log.d("TaifunBilling", "purchaseToken: " + purchaseToken);
            if (purchaseToken == null) {
                ErrorOccurred("ProductId not found", "PurchaseToken");
                return "";
            } else {
                return purchaseToken;
            }
        } catch (Exception e) {
            Log.e("TaifunBilling", e.getMessage(), e);
            e.printStackTrace();
            // While consuming, the caller reports the failure itself through ConsumeFailedRunnable
            // when it gets an empty token, so this error event is held back to avoid a second
            // report for the same failure.
            if (!consuming) {
                ErrorOccurred(e.getMessage(), "PurchaseToken");
            }
            return "";
        }
    }

    /**
     * PurchaseUpdated.
     * <p>The information of a purchase.</p>
     */
    public void PurchaseUpdated(String productId, String purchaseToken, String orderId, boolean isAcknowledged, String jsonString) {
        Log.d("TaifunBilling", "PurchaseUpdated, purchaseToken: " + purchaseToken);
        // Arguments are passed in the order of the event's parameters; isAcknowledged tells the
        // blocks whether a manual Acknowledge is still needed.
        EventDispatcher.dispatchEvent(this, "PurchaseUpdated", productId, purchaseToken, orderId, isAcknowledged, jsonString);
    }

    // Helper function to handle the PurchaseUpdated Event being called.
    public static void handlePurchase(TaifunBilling instance, Purchase purchase) {
        // Static so that code outside the instance can pass in each updated purchase.
        Log.d("TaifunBilling", "handlePurchase");
        String productId = purchase.getSku();
        String purchaseToken = purchase.getPurchaseToken();
        int purchaseStateCode = purchase.getPurchaseState();
        boolean isAcknowledged = purchase.isAcknowledged();
        String jsonString = purchase.getOriginalJson();
        // The state is compared by label, so UNSPECIFIED_STATE and unknown codes never trigger
        // auto-acknowledge.
        String purchaseState = purchaseStateName(purchaseStateCode);
        // For example, with auto-acknowledge on, an unacknowledged PURCHASED purchase only
        // triggers Acknowledge, whose result arrives at its listener, and no runnable is posted
        // from here; a PENDING one, or any purchase when the flag is off, is posted to the UI
        // thread.
        if (instance.autoAcknowledgeEnabled && !isAcknowledged && purchaseState.equalsIgnoreCase("Purchased")) {
            Log.d("TaifunBilling", "autoAcknowledge, call Acknowledge...");
            instance.Acknowledge(purchaseToken);
        } else {
            instance.activity.runOnUiThread(new PurchaseUiRunnable(instance, productId, purchaseToken, purchaseStateCode, isAcknowledged, jsonString));
        }
    }

    /**
     * PurchasedProducts.
     * <p>A list of the purchased items. While consuming, the matching purchase is consumed instead.</p>
     */
    public void PurchasedProducts() throws JSONException {
        Log.d("TaifunBilling", "PurchasedProducts");
        if (!IsReadyToPurchase()) {
            ErrorOccurred("Billing not initialized", "PurchasedProducts");
            return;
        }
        // The query returns its result synchronously, so the lists below are complete before any
        // event is posted.
        Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        int responseCode = queryPurchases.getBillingResult().getResponseCode();
        List<Purchase> purchaseList = queryPurchases.getPurchasesList();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            // On any response other than OK, only the error runnable with the raw code is posted;
            // no lists are built.
            activity.runOnUiThread(new PurchasedProductsErrorRunnable(this, responseCode));
        } else {
            // A purchase's product id always goes into productIdsList and, if acknowledged or in
            // state Purchased, into exactly one of the two status lists; a pending purchase
            // appears only in productIdsList and the JSON array.
            List<String> productIdsList = new ArrayList<>();
            List<String> acknowledgedList = new ArrayList<>();
            List<String> notAcknowledgedList = new ArrayList<>();
            JSONArray purchasesList = new JSONArray();
            if (purchaseList != null) {
                for (Purchase purchase : purchaseList) {
                    String productId = purchase.getSku();
                    productIdsList.add(productId);
                    if (purchase.isAcknowledged()) {
                        Log.d("TaifunBilling", "PurchasedProducts, acknowledged: " + productId);
                        acknowledgedList.add(productId);
                    } else {
                        String purchaseState = purchaseStateName(purchase.getPurchaseState());
                        if (purchaseState.equalsIgnoreCase("Purchased")) {
                            Log.d("TaifunBilling", "PurchasedProducts, NOT acknowledged: " + productId);
                            notAcknowledgedList.add(productId);
                            // Acknowledge runs asynchronously, so the purchase is still listed as
                            // not acknowledged in the lists delivered by this same call.
                            if (autoAcknowledgeEnabled) {
                                Log.d("TaifunBilling", "autoAcknowledge, call Acknowledge...");
                                Acknowledge(purchase.getPurchaseToken());
                            }
                        } else {
                            Log.d("TaifunBilling", "PurchasedProducts, not in state Purchased: " + productId);
                        }
                    }
                    // The original JSON is parsed after the "Purchase. Json:" text is removed; a
                    // JSONException here propagates out of this method, and out of Consume, before
                    // any event is posted.
                    purchasesList.put(new JSONObject(purchase.getOriginalJson().replace("Purchase. Json:", "")));
                }
            }
            if (consuming) {
                Log.d("TaifunBilling", "consuming = true");
                // PurchaseToken is called while consuming is still true so that its parse errors
                // are not raised as PurchaseToken errors; the flag is cleared only afterwards.
                String purchaseToken = PurchaseToken(pendingConsumeProductId, purchasesList.toString());
                // Cleared before the asynchronous consume, so a later call lists purchases
                // normally even while the consume is still running.
                consuming = false;
                pendingConsumeProductId = "";
                if (purchaseToken.isEmpty()) {
                    // No matching purchase or an unreadable token ends here on the UI thread, and
                    // no consume is attempted.
                    activity.runOnUiThread(new ConsumeFailedRunnable(this));
                } else {
                    ConsumeParams consumeParams =
                            ConsumeParams.newBuilder()
                                    .setPurchaseToken(purchaseToken)
                                    .build();
                    ConsumeListener consumeListener = new ConsumeListener(this);
                    // The consume result arrives asynchronously at ConsumeListener.
                    billingClient.consumeAsync(consumeParams, consumeListener);
                }
            } else {
                // Without a pending consume, the four collections are handed to the UI-thread
                // runnable in the same order as the GotPurchasedProducts parameters.
                activity.runOnUiThread(new PurchasedProductsRunnable(this,
                        productIdsList,
                        acknowledgedList,
                        notAcknowledgedList,
                        purchasesList));
            }
        }
    }

    /**
     * PurchasedSubscriptions.
     * <p>A list of the purchased subscriptions.</p>
     */
    public void PurchasedSubscriptions() throws JSONException {
        Log.d("TaifunBilling", "PurchasedSubscriptions");
        if (!IsReadyToPurchase()) {
            ErrorOccurred("Billing not initialized", "PurchasedSubscriptions");
            return;
        }
        // Mirrors PurchasedProducts for type SUBS, without the consuming branch, so Consume never
        // reaches subscriptions.
        Purchase.PurchasesResult queryPurchases = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
        int responseCode = queryPurchases.getBillingResult().getResponseCode();
        List<Purchase> purchaseList = queryPurchases.getPurchasesList();
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            activity.runOnUiThread(new PurchasedSubscriptionsErrorRunnable(this, responseCode));
        } else {
            List<String> productIdsList = new ArrayList<>();
            List<String> acknowledgedList = new ArrayList<>();
            List<String> notAcknowledgedList = new ArrayList<>();
            JSONArray purchasesList = new JSONArray();
            if (purchaseList != null) {
                for (Purchase purchase : purchaseList) {
                    String productId = purchase.getSku();
                    productIdsList.add(productId);
                    if (purchase.isAcknowledged()) {
                        Log.d("TaifunBilling", "PurchasedSubscriptions, acknowledged: " + productId);
                        acknowledgedList.add(productId);
                    } else {
                        String purchaseState = purchaseStateName(purchase.getPurchaseState());
                        if (purchaseState.equalsIgnoreCase("Purchased")) {
                            Log.d("TaifunBilling", "PurchasedSubscriptions, NOT acknowledged: " + productId);
                            notAcknowledgedList.add(productId);
                            if (autoAcknowledgeEnabled) {
                                Log.d("TaifunBilling", "autoAcknowledge, call Acknowledge...");
                                Acknowledge(purchase.getPurchaseToken());
                            }
                        } else {
                            Log.d("TaifunBilling", "PurchasedSubscriptions, not in state Purchased: " + productId);
                        }
                    }
                    // As in PurchasedProducts, a JSONException from this parse propagates out
                    // before any event is posted.
                    purchasesList.put(new JSONObject(purchase.getOriginalJson().replace("Purchase. Json:", "")));
                }
            }
            // With an OK response, this runnable is always posted, even when the list is empty.
            activity.runOnUiThread(new PurchasedSubscriptionsRunnable(this,
                    productIdsList,
                    acknowledgedList,
                    notAcknowledgedList,
                    purchasesList));
        }
    }

    // Helper method to determine if a purchase was requested.
    public static boolean isPurchaseRequested(TaifunBilling component) {
        return component.purchaseRequested;
    }

    // Helper method to determine if a subscription was requested.
    public static boolean isSubscribeRequested(TaifunBilling component) {
        return component.subscribeRequested;
    }

    // Resets the subscribe requested flag to false.
    public static boolean clearSubscribeRequested(TaifunBilling component) {
        // Always returns false, the flag's new value.
        component.subscribeRequested = false;
        return false;
    }

    // Launches the billing flow for the given item and reports a response code other than OK on the UI thread.
    public static void launchBillingFlow(final TaifunBilling instance, SkuDetails item) {
        // The item is expected to come from a details query; an OK response only means the flow
        // was shown, and the purchase outcome arrives later through purchaseListener.
        Log.i("TaifunBilling", "launchBillingFlow for " + item.getSku());

        final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(item)
                .build();
        // The flow is launched on the component's activity, which getActivity also exposes to the
        // helper classes.
        BillingResult billingResult = instance.billingClient.launchBillingFlow(instance.activity, flowParams);
        int responseCode = billingResult.getResponseCode();

        if (responseCode != BillingClient.BillingResponseCode.OK) {
            // Only failures are reported here, posted to the UI thread with the raw response code.
            instance.activity.runOnUiThread(new LaunchFlowErrorRunnable(instance, responseCode));
        }
    }

    // Maps a billing response code to a readable text.
    public static String describeResponseCode(int code) {
        // For example, USER_CANCELED maps to "User canceled", and any code without a case falls to
        // "Unknown error".
        switch (code) {
            case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                return "Billing unavailable";
            case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                return "Developer error";
            case BillingClient.BillingResponseCode.ERROR:
                return "Error";
            case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                return "Feature not supported";
            case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                return "Item already owned";
            case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                return "Item not owned";
            case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                return "Item unavailable";
            case BillingClient.BillingResponseCode.OK:
                return "OK";
            case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                return "Service disconnected";
            case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                return "Service timeout";
            case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                return "Service unavailable";
            case BillingClient.BillingResponseCode.USER_CANCELED:
                return "User canceled";
            default:
                return "Unknown error";
        }
    }

    // Maps a purchase state code to a readable text.
    public static String getPurchaseStateName(int code) {
        // Public entry to the private mapping, so helper classes label purchase states exactly as
        // handlePurchase and the list queries do.
        return purchaseStateName(code);
    }

    /**
     * SetupFinished.
     * <p>The setup process is completed. You are ready to make purchases.</p>
     */
    public void SetupFinished() {
        Log.d("TaifunBilling", "SetupFinished");
        // Public so that code outside the instance can raise the block event once setup completes.
        EventDispatcher.dispatchEvent(this, "SetupFinished");
    }

    /**
     * StartConnection method.
     * <p>Start a connection to Google Play Store. You need to connect before you can communicate with Google Play Store.</p>
     */
    public void StartConnection() {
        Log.d("TaifunBilling", "StartConnection, autoAcknowledge: " + autoAcknowledgeEnabled);
        // Connecting is asynchronous; SetupListener receives the setup result, and until then
        // IsReadyToPurchase stays false.
        billingClient.startConnection(new SetupListener(this));
    }

    /**
     * Subscribe method.
     * <p>Initiate the billing subscription purchase flow. The product identifier can not be empty.
     * The purchase starts by retrieving the details of the subscription.</p>
     */
    public void Subscribe(String productId) {
        Log.d("TaifunBilling", "Subscribe " + productId);
        if (!IsReadyToPurchase()) {
            ErrorOccurred("Billing not initialized", "Subscribe");
            return;
        }
        if (productId.isEmpty()) {
            ErrorOccurred("ProductId is empty", "Subscribe");
            return;
        }
        // As in Purchase, the flag is set before the details query so it can already be read
        // through isSubscribeRequested when the result arrives.
        subscribeRequested = true;
        SubscriptionDetails(productId);
    }

    /**
     * SubscriptionDetails method.
     * <p>This method asynchronously retrieves the details of an In-App Subscription.</p>
     */
    public void SubscriptionDetails(String productId) {
        Log.d("TaifunBilling", "SubscriptionDetails: " + productId);
        if (!IsReadyToPurchase()) {
            ErrorOccurred("Billing not initialized", "SubscriptionDetails");
            return;
        }
        if (productId.isEmpty()) {
            ErrorOccurred("ProductId is empty", "SubscriptionDetails");
            return;
        }
        List<String> skuList = new ArrayList<>();
        skuList.add(productId);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Typed SUBS, so an in-app product id gets no details here.
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS);
        billingClient.querySkuDetailsAsync(
                params.build(),
                new SubscriptionDetailsListener(this));
    }

    @Override
    public void onResume() {
        // Only logs; purchases are not queried again on resume.
        Log.i("TaifunBilling", "onResume");
    }

    @Override
    public void onDestroy() {
        Log.i("TaifunBilling", "onDestroy");
        // Ends the client's connection; requests made afterwards fail the readiness check and
        // report "Billing not initialized".
        billingClient.endConnection();
    }
}
