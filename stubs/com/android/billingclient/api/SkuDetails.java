// Stand-in for Play Billing: a small local store, see README.

package com.android.billingclient.api;

public final class SkuDetails {
    // id|type|title|description|price|currency, one line of catalog.txt
    private final String[] f;

    /**
     * Takes catalog fields, unlike Play Billing's SkuDetails, which parses JSON.
     */
    SkuDetails(String[] fields) {
        f = fields;
    }

    public String getSku() {
        return f[0];
    }

    public String getType() {
        return f[1];
    }

    public String getTitle() {
        return f[2];
    }

    public String getDescription() {
        return f[3];
    }

    public String getPrice() {
        return f[4];
    }

    public String getPriceCurrencyCode() {
        return f[5];
    }
}
