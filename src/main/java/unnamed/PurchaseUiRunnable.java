/*
 * Raises PurchaseUpdated, with the state code turned into its name such as "Pending", on whichever
 * thread runs it.
 */
package unnamed;

import com.cyreza.TaifunBilling.TaifunBilling;

// Raises PurchaseUpdated.
public record PurchaseUiRunnable(TaifunBilling instance, String productId, String purchaseToken, int stateCode,
        boolean isAcknowledged, String json) implements Runnable {
    @Override
    public void run() {
        instance.PurchaseUpdated(productId, purchaseToken, TaifunBilling.getPurchaseStateName(stateCode), isAcknowledged, json);
    }
}
