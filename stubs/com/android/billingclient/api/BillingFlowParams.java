// Stand-in for Play Billing: a small local store, see README.

package com.android.billingclient.api;

public final class BillingFlowParams {
    SkuDetails details;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails details) {
            params.details = details;
            return this;
        }

        /**
         * Unlike the library, build here never checks that SkuDetails were set.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
