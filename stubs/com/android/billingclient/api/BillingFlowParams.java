// Stand-in for the Play Billing Library's BillingFlowParams.
package com.android.billingclient.api;

import java.util.List;

public class BillingFlowParams {
    ProductDetails productDetails;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            params.productDetails = list.get(0).productDetails;
            return this;
        }

        public BillingFlowParams build() { return params; }
    }

    public static class ProductDetailsParams {
        ProductDetails productDetails;

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private final ProductDetailsParams params = new ProductDetailsParams();

            public Builder setProductDetails(ProductDetails details) { params.productDetails = details; return this; }

            public ProductDetailsParams build() { return params; }
        }
    }
}
