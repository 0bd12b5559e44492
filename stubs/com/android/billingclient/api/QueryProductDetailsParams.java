// Stand-in for the Play Billing Library's QueryProductDetailsParams.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class QueryProductDetailsParams {
    final List<String> productIds = new ArrayList<>();

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final QueryProductDetailsParams params = new QueryProductDetailsParams();

        public Builder setProductList(List<Product> list) {
            for (Product product : list) params.productIds.add(product.productId);
            return this;
        }

        public QueryProductDetailsParams build() { return params; }
    }

    public static class Product {
        String productId;

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder {
            private final Product product = new Product();

            public Builder setProductId(String id) { product.productId = id; return this; }

            public Builder setProductType(String productType) { return this; }

            public Product build() { return product; }
        }
    }
}
