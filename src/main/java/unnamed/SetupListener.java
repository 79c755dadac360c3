/*
 * Reports the end of a connection attempt: SetupFinished on OK, otherwise ErrorOccurred tagged
 * "StartConnection", and a lost service is reported under the same tag.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.cyreza.TaifunBilling.TaifunBilling;

// Reports the outcome of StartConnection.
public record SetupListener(TaifunBilling instance) implements BillingClientStateListener {
    @Override
    public void onBillingSetupFinished(BillingResult result) {
        int code = result.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK) {
            instance.SetupFinished();
        } else {
            instance.ErrorOccurred(TaifunBilling.describeResponseCode(code), "StartConnection");
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        instance.ErrorOccurred("Service disconnected", "StartConnection");
    }
}
