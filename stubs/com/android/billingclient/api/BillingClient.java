// Stand-in for the Play Billing Library: unpaid, unless a test's own call pays the next purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.*;

public class BillingClient {
    public @interface BillingResponseCode { int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4, ITEM_NOT_OWNED = 8; }

    public @interface ProductType { String INAPP = "inapp"; }

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean payNext;
    PurchasesUpdatedListener listener;
    private boolean ready;

    /** For a test's own call only: the next billing flow is paid. */
    public static void payNextPurchase() { payNext = true; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder extends BillingClient {
        public Builder setListener(PurchasesUpdatedListener l) { listener = l; return this; }

        public Builder enablePendingPurchases() { return this; }

        /**
         * Unlike the library, build() here does not fail when no purchases listener was set or
         * pending purchases were not enabled.
         */
        public BillingClient build() { return this; }
    }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener l) {
        ready = true;
        post(() -> l.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> details = new ArrayList<>();
        // Every requested id gets details here, while the library answers only products it knows.
        params.productIds.forEach(id -> details.add(new ProductDetails(id)));
        post(() -> l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.i("Billing", "flow " + params.productDetails.getProductId() + (payNext ? " paid" : " not paid"));
        // No purchase screen is shown: the flow ends as user-cancelled unless payNextPurchase was
        // called first.
        List<Purchase> bought = payNext ? List.of(new Purchase(params.productDetails.getProductId(),
                UUID.randomUUID().toString(), "GPA." + UUID.randomUUID())) : null;
        payNext = false;
        if (bought != null) owned.addAll(bought);
        int code = bought == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK;
        post(() -> listener.onPurchasesUpdated(new BillingResult(code), bought));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        boolean found = owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        Log.i("Billing", "consume " + params.purchaseToken + (found ? "" : ": not owned"));
        int code = found ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> l.onConsumeResponse(new BillingResult(code), params.purchaseToken));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        // The product type is ignored here, so all owned purchases come back.
        List<Purchase> purchases = new ArrayList<>(owned);
        post(() -> l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    private static void post(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
}
