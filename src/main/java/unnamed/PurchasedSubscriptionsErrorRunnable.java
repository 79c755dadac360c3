/*
 * Raises ErrorOccurred tagged "PurchasedSubscriptions" with the description of the failing
 * response code.
 */
package unnamed;

import com.cyreza.TaifunBilling.TaifunBilling;

// Reports a failed PurchasedSubscriptions call.
public record PurchasedSubscriptionsErrorRunnable(TaifunBilling instance, int code) implements Runnable {
    @Override
    public void run() {
        instance.ErrorOccurred(TaifunBilling.describeResponseCode(code), "PurchasedSubscriptions");
    }
}
