/*
 * Raises GotPurchasedSubscriptions with the three id lists and the purchases array as JSON text,
 * the form that PurchaseToken later reads.
 */
package unnamed;

import com.cyreza.TaifunBilling.TaifunBilling;

import java.util.List;

import org.json.JSONArray;

// Raises GotPurchasedSubscriptions.
public record PurchasedSubscriptionsRunnable(TaifunBilling instance, List<String> ids, List<String> acknowledged,
        List<String> notAcknowledged, JSONArray purchases) implements Runnable {
    @Override
    public void run() {
        instance.GotPurchasedSubscriptions(ids, acknowledged, notAcknowledged, purchases.toString());
    }
}
