/*
 * Answers a subscription details query that was started either by SubscriptionDetails or by
 * Subscribe. The request flag is read and cleared first, so a failing or empty answer never leaves
 * a subscription pending for the next query. Errors are tagged "SubscriptionDetails".
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.cyreza.TaifunBilling.TaifunBilling;

import java.util.List;

// Starts a requested Subscribe with the first details, else raises GotSubscriptionDetails; always clears the request.
public record SubscriptionDetailsListener(TaifunBilling instance) implements SkuDetailsResponseListener {
    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
        boolean requested = TaifunBilling.isSubscribeRequested(instance);
        TaifunBilling.clearSubscribeRequested(instance);
        int code = result.getResponseCode();
        if (code != BillingClient.BillingResponseCode.OK) {
            instance.ErrorOccurred(TaifunBilling.describeResponseCode(code), "SubscriptionDetails");
        } else if (details == null || details.isEmpty()) {
            instance.ErrorOccurred("ProductId not found", "SubscriptionDetails");
        } else if (requested) {
            TaifunBilling.launchBillingFlow(instance, details.get(0));
        } else {
            // Without a request, one GotSubscriptionDetails is raised per entry.
            for (SkuDetails d : details) {
                instance.GotSubscriptionDetails(d.getSku(), d.getTitle(), d.getDescription(), d.getPrice(), d.getPriceCurrencyCode());
            }
        }
    }
}
