// Stand-in for the Play Billing Library.
package com.android.billingclient.api;

public class ProductDetails {
    private final String productId;

    ProductDetails(String productId) { this.productId = productId; }

    public String getProductId() { return productId; }
}
