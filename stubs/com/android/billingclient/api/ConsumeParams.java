// Stand-in for Play Billing: a small local store, see README.

package com.android.billingclient.api;

public final class ConsumeParams {
    String token;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final ConsumeParams params = new ConsumeParams();

        public Builder setPurchaseToken(String token) {
            params.token = token;
            return this;
        }

        /**
         * Unlike Play Billing, build lets a missing token through.
         */
        public ConsumeParams build() {
            return params;
        }
    }
}
