// Stand-in for the Play Billing Library.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class QueryProductDetailsParams {
    final List<String> productIds = new ArrayList<>();

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder extends QueryProductDetailsParams {
        public Builder setProductList(List<Product> list) { list.forEach(p -> productIds.add(p.productId)); return this; }

        public QueryProductDetailsParams build() { return this; }
    }

    public static class Product {
        String productId;

        public static Builder newBuilder() { return new Builder(); }

        public static class Builder extends Product {
            public Builder setProductId(String id) { productId = id; return this; }

            /**
             * The type is ignored here; the library queries by it.
             */
            public Builder setProductType(String productType) { return this; }

            public Product build() { return this; }
        }
    }
}
