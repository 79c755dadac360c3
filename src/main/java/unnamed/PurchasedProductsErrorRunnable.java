/*
 * Raises ErrorOccurred tagged "PurchasedProducts" with the description of the failing response
 * code.
 */
package unnamed;

import com.cyreza.TaifunBilling.TaifunBilling;

// Reports a failed PurchasedProducts call.
public record PurchasedProductsErrorRunnable(TaifunBilling instance, int code) implements Runnable {
    @Override
    public void run() {
        instance.ErrorOccurred(TaifunBilling.describeResponseCode(code), "PurchasedProducts");
    }
}
