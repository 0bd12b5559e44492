// Stand-in for the Play Billing Library.
package com.android.billingclient.api;

public class ConsumeParams {
    String purchaseToken;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder extends ConsumeParams {
        public Builder setPurchaseToken(String token) { purchaseToken = token; return this; }

        /**
         * Returns the builder with no check; Play Billing throws when no purchase token was set.
         */
        public ConsumeParams build() { return this; }
    }
}
