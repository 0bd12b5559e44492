/*
 * Wraps one lazily built Play Billing client for in-app products: buying, consuming and listing
 * owned purchases. Each public entry point goes through connect, which runs the work only once the
 * client is ready. Purchase outcomes return to the game through JSBridge.BuyCallBack as a
 * four-element array: response code, product id, purchase token and order id, with empty strings
 * when there is no purchase. buyingGoodsId carries the requested id from the launch to the
 * asynchronous update that may arrive with no purchase.
 */
package demo.googlePay;

import android.util.Log;

import com.android.billingclient.api.*;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClient.ProductType;

import demo.JSBridge;

import java.util.List;

import org.json.JSONArray;

public class GooglePay {
    private static BillingClient billingClient;
    private static String buyingGoodsId;

    private static void connect(Runnable whenReady) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(JSBridge.mMainActivity)
                    .setListener(GooglePay::onPurchasesUpdated).enablePendingPurchases().build();
        }
        // A ready client runs the work synchronously. Otherwise the work waits for setup, and a
        // failed setup drops it with only a log line.
        if (billingClient.isReady()) {
            whenReady.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult result) {
                if (result.getResponseCode() == BillingResponseCode.OK) {
                    whenReady.run();
                } else {
                    Log.e("GooglePay", "billing setup: " + result.getResponseCode());
                }
            }

            public void onBillingServiceDisconnected() {
                Log.e("GooglePay", "billing service disconnected");
            }
        });
    }

    public static void startContect(String goodsId, String goodsName, String goodsPrice) {
        connect(() -> billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(List.of(
                QueryProductDetailsParams.Product.newBuilder().setProductId(goodsId).setProductType(ProductType.INAPP).build())).build(),
                (result, details) -> {
                    int code = result.getResponseCode();
                    if (code == BillingResponseCode.OK && !details.isEmpty()) {
                        buyingGoodsId = goodsId;
                        // The flow's own result arrives later through onPurchasesUpdated; only a
                        // failure to launch is reported here.
                        code = billingClient.launchBillingFlow(JSBridge.mMainActivity, BillingFlowParams.newBuilder().setProductDetailsParamsList(List.of(
                                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details.get(0)).build())).build()).getResponseCode();
                    } else if (code == BillingResponseCode.OK) {
                        // A successful query with no details means the id is unknown, so it is
                        // reported as ITEM_UNAVAILABLE rather than OK.
                        code = BillingResponseCode.ITEM_UNAVAILABLE;
                    }
                    if (code != BillingResponseCode.OK) {
                        buyEnded(code, goodsId);
                    }
                }));
    }

    private static void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            // With no purchases, as after a cancel, the result code is reported against the last
            // launched goods id.
            buyEnded(result.getResponseCode(), buyingGoodsId);
            return;
        }
        for (Purchase purchase : purchases) {
            JSBridge.BuyCallBack(describe(new JSONArray().put(result.getResponseCode()), purchase));
        }
    }

    private static void buyEnded(int code, String goodsId) {
        JSBridge.BuyCallBack(new JSONArray().put(code).put(goodsId).put("").put(""));
    }

    private static JSONArray describe(JSONArray array, Purchase purchase) {
        // Only the first product of a purchase is reported.
        return array.put(purchase.getProducts().get(0)).put(purchase.getPurchaseToken()).put(purchase.getOrderId());
    }

    public static void handlePurchase(String id) {
        // id is a purchase token, and CostGoodsBack fires only after a successful consume.
        connect(() -> billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(id).build(), (result, token) -> {
            if (result.getResponseCode() == BillingResponseCode.OK) {
                JSBridge.CostGoodsBack();
            } else {
                Log.e("GooglePay", "consume " + token + ": " + result.getResponseCode());
            }
        }));
    }

    public static void selfRemedy() {
        connect(() -> billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(ProductType.INAPP).build(),
                (result, purchases) -> {
                    JSONArray owned = new JSONArray();
                    for (Purchase purchase : purchases) {
                        // Pending purchases are skipped. Each owned purchase is listed as product
                        // id, token and order id without a response code, and an empty list is
                        // sent when nothing is owned.
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            owned.put(describe(new JSONArray(), purchase));
                        }
                    }
                    JSBridge.RemedyCallBack(owned);
                }));
    }
}
