// Stand-in for the Play Billing Library.
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    public @interface PurchaseState { int PURCHASED = 1; }

    private final String productId, purchaseToken, orderId;

    Purchase(String productId, String purchaseToken, String orderId) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
    }

    public List<String> getProducts() { return List.of(productId); }

    public String getPurchaseToken() { return purchaseToken; }

    public String getOrderId() { return orderId; }

    /**
     * Always PURCHASED here; the library can also report a pending purchase.
     */
    public int getPurchaseState() { return PurchaseState.PURCHASED; }
}
