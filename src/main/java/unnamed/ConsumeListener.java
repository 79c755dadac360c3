/*
 * Maps a consume result to Consumed with the token that the callback supplies, or else to
 * ErrorOccurred tagged "Consume" with the described code.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.cyreza.TaifunBilling.TaifunBilling;

// Reports the outcome of Consume.
public record ConsumeListener(TaifunBilling instance) implements ConsumeResponseListener {
    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        int code = result.getResponseCode();
        // The token comes from the callback, not from a stored field.
        if (code == BillingClient.BillingResponseCode.OK) {
            instance.Consumed(purchaseToken);
        } else {
            instance.ErrorOccurred(TaifunBilling.describeResponseCode(code), "Consume");
        }
    }
}
