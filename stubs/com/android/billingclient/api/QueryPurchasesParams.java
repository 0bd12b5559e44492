// Stand-in for the Play Billing Library.
package com.android.billingclient.api;

public class QueryPurchasesParams {
    public static Builder newBuilder() { return new Builder(); }

    public static class Builder extends QueryPurchasesParams {
        /**
         * Ignored here; the library filters by it.
         */
        public Builder setProductType(String productType) { return this; }

        public QueryPurchasesParams build() { return this; }
    }
}
