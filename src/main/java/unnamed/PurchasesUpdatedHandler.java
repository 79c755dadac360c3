/*
 * Receives the result of a purchase flow. On OK, each purchase goes to handlePurchase; otherwise
 * the failure, such as a cancel, is reported as a Purchase error posted to the activity's UI
 * thread.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.cyreza.TaifunBilling.TaifunBilling;

import java.util.List;

// Hands a flow's purchases to handlePurchase, or reports its failure on the UI thread.
public record PurchasesUpdatedHandler(TaifunBilling instance) implements PurchasesUpdatedListener {
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        int code = result.getResponseCode();
        // An OK result with a null list is also reported as a failure.
        if (code == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase p : purchases) {
                TaifunBilling.handlePurchase(instance, p);
            }
        } else {
            TaifunBilling.getActivity(instance).runOnUiThread(new LaunchFlowErrorRunnable(instance, code));
        }
    }
}
