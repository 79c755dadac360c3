/*
 * Answers a product details query that was started either by ProductDetails or by Purchase. The
 * request flag is read and cleared first, so a failing or empty answer never leaves a purchase
 * pending for the next query. Errors are tagged "ProductDetails".
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.cyreza.TaifunBilling.TaifunBilling;

import java.util.List;

// Starts a requested Purchase with the first details, else raises GotProductDetails; always clears the request.
public record ProductDetailsListener(TaifunBilling instance) implements SkuDetailsResponseListener {
    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
        boolean requested = TaifunBilling.isPurchaseRequested(instance);
        TaifunBilling.clearPurchaseRequested(instance);
        int code = result.getResponseCode();
        if (code != BillingClient.BillingResponseCode.OK) {
            instance.ErrorOccurred(TaifunBilling.describeResponseCode(code), "ProductDetails");
        } else if (details == null || details.isEmpty()) {
            instance.ErrorOccurred("ProductId not found", "ProductDetails");
        } else if (requested) {
            TaifunBilling.launchBillingFlow(instance, details.get(0));
        } else {
            // Without a request, one GotProductDetails is raised per entry.
            for (SkuDetails d : details) {
                instance.GotProductDetails(d.getSku(), d.getTitle(), d.getDescription(), d.getPrice(), d.getPriceCurrencyCode());
            }
        }
    }
}
