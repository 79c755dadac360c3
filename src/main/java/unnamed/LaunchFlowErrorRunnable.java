/*
 * Raises ErrorOccurred tagged "Purchase" with the description of the stored response code, e.g.
 * "User canceled".
 */
package unnamed;

import com.cyreza.TaifunBilling.TaifunBilling;

// Reports a failed Purchase call.
public record LaunchFlowErrorRunnable(TaifunBilling instance, int code) implements Runnable {
    @Override
    public void run() {
        instance.ErrorOccurred(TaifunBilling.describeResponseCode(code), "Purchase");
    }
}
