package demo.googlePay;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import demo.JSBridge;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/** Google Play in-app purchases: buy, consume, and list owned purchases not yet consumed. */
public class GooglePay {
    private static final String TAG = "GooglePay";
    private static BillingClient billingClient;
    private static String buyingGoodsId;

    private static void connect(Runnable whenReady) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(JSBridge.mMainActivity)
                    .setListener(GooglePay::onPurchasesUpdated).enablePendingPurchases().build();
        }
        if (billingClient.isReady()) {
            whenReady.run();
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    whenReady.run();
                } else {
                    Log.e(TAG, "billing setup: " + billingResult.getResponseCode());
                }
            }

            public void onBillingServiceDisconnected() {
                Log.e(TAG, "billing service disconnected");
            }
        });
    }

    public static void startContect(String goodsId, String goodsName, String goodsPrice) {
        Log.d(TAG, "buy " + goodsId + " " + goodsName + " " + goodsPrice);
        connect(() -> {
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(goodsId)
                            .setProductType(BillingClient.ProductType.INAPP).build())).build();
            billingClient.queryProductDetailsAsync(params, (result, detailsList) -> {
                int code = result.getResponseCode();
                if (code != BillingResponseCode.OK || detailsList.isEmpty()) {
                    buyEnded(code == BillingResponseCode.OK ? BillingResponseCode.ITEM_UNAVAILABLE : code, goodsId);
                    return;
                }
                buyingGoodsId = goodsId;
                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(detailsList.get(0)).build())).build();
                BillingResult flowResult = billingClient.launchBillingFlow(JSBridge.mMainActivity, flowParams);
                if (flowResult.getResponseCode() != BillingResponseCode.OK) {
                    buyEnded(flowResult.getResponseCode(), goodsId);
                }
            });
        });
    }

    private static void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            buyEnded(result.getResponseCode(), buyingGoodsId);
            return;
        }
        for (Purchase purchase : purchases) {
            JSBridge.BuyCallBack(new JSONArray().put(result.getResponseCode()).put(purchase.getProducts().get(0))
                    .put(purchase.getPurchaseToken()).put(purchase.getOrderId()));
        }
    }

    private static void buyEnded(int responseCode, String goodsId) {
        JSBridge.BuyCallBack(new JSONArray().put(responseCode).put(goodsId).put("").put(""));
    }

    public static void handlePurchase(String id) {
        connect(() -> billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(id).build(), (result, token) -> {
            if (result.getResponseCode() == BillingResponseCode.OK) {
                JSBridge.CostGoodsBack();
            } else {
                Log.e(TAG, "consume " + token + ": " + result.getResponseCode());
            }
        }));
    }

    public static void selfRemedy() {
        connect(() -> billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (result, purchases) -> {
                    JSONArray owned = new JSONArray();
                    for (Purchase purchase : purchases) {
                        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                            owned.put(new JSONArray().put(purchase.getProducts().get(0))
                                    .put(purchase.getPurchaseToken()).put(purchase.getOrderId()));
                        }
                    }
                    JSBridge.RemedyCallBack(owned);
                }));
    }
}
