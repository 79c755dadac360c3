/*
 * When run, raises the fixed ErrorOccurred "ProductId not found" tagged "Consume".
 */
package unnamed;

import com.cyreza.TaifunBilling.TaifunBilling;

// Reports that Consume found no purchase of the product.
public record ConsumeFailedRunnable(TaifunBilling instance) implements Runnable {
    @Override
    public void run() {
        instance.ErrorOccurred("ProductId not found", "Consume");
    }
}
