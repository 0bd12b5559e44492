// Stand-in for the Play Billing Library.
package com.android.billingclient.api;

public class BillingFlowParams {
    ProductDetails productDetails;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder extends BillingFlowParams {
        /**
         * Entries after the first are dropped here; the library keeps the whole list.
         */
        public Builder setProductDetailsParamsList(java.util.List<ProductDetailsParams> list) { productDetails = list.get(0).productDetails; return this; }

        public BillingFlowParams build() { return this; }
    }

    public static class ProductDetailsParams {
        ProductDetails productDetails;

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder extends ProductDetailsParams {
            public Builder setProductDetails(ProductDetails details) { productDetails = details; return this; }

            public ProductDetailsParams build() { return this; }
        }
    }
}
