// Stand-in for the Play Billing Library (release 6's API): no Play Store is here. Connections succeed
// and products are found, but nothing is paid: a billing flow ends USER_CANCELED, unless a test's own
// call to payNextPurchase() has made the next one paid, which is then owned until consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public @interface BillingResponseCode { int OK = 0, USER_CANCELED = 1, ITEM_UNAVAILABLE = 4, ITEM_NOT_OWNED = 8; }

    public @interface ProductType { String INAPP = "inapp"; }

    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean payNext;
    private PurchasesUpdatedListener listener;
    private boolean ready;

    /** For a test's own call only: the next billing flow is paid. */
    public static void payNextPurchase() { payNext = true; }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder {
        private final BillingClient client = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener) { client.listener = listener; return this; }

        public Builder enablePendingPurchases() { return this; }

        public BillingClient build() { return client; }
    }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> { ready = true; stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)); });
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (String id : params.productIds) details.add(new ProductDetails(id));
        post(() -> detailsListener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        android.util.Log.i("Billing", "flow " + params.productDetails.getProductId() + (payNext ? " paid" : " not paid"));
        List<Purchase> bought = payNext ? List.of(new Purchase(params.productDetails.getProductId(),
                UUID.randomUUID().toString(), "GPA." + UUID.randomUUID())) : null;
        payNext = false;
        if (bought != null) owned.addAll(bought);
        int code = bought == null ? BillingResponseCode.USER_CANCELED : BillingResponseCode.OK;
        post(() -> listener.onPurchasesUpdated(new BillingResult(code), bought));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean found = owned.removeIf(p -> p.getPurchaseToken().equals(params.purchaseToken));
        int code = found ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        post(() -> consumeListener.onConsumeResponse(new BillingResult(code), params.purchaseToken));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        List<Purchase> purchases = new ArrayList<>(owned);
        post(() -> purchasesListener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    private static void post(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
}
