/*
 * Turns the result of acknowledging purchaseToken into the Acknowledged event on success, or else
 * into ErrorOccurred tagged "Acknowledge" with the described code.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.cyreza.TaifunBilling.TaifunBilling;

// Reports the outcome of Acknowledge.
public record AcknowledgeListener(TaifunBilling instance, String purchaseToken) implements AcknowledgePurchaseResponseListener {
    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        int code = result.getResponseCode();
        // Only OK counts as success; every other code is reported.
        if (code == BillingClient.BillingResponseCode.OK) {
            instance.Acknowledged(purchaseToken);
        } else {
            instance.ErrorOccurred(TaifunBilling.describeResponseCode(code), "Acknowledge");
        }
    }
}
