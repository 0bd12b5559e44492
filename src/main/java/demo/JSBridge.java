/*
 * Connects the LayaAir JavaScript game with Android. JS calls these static methods, and answers go
 * back through ExportJavaFunction.CallBackToJS under the name of the JS-side method being
 * answered. Splash updates and most replies are posted onto m_Handler so they run on the main
 * thread, while getSystem gathers device data on a thread of its own. The static mMainActivity is
 * shared by the device, intent and SDK calls and must be set first. Purchases take two steps:
 * BuyGoods stores the price table in _goodsPrice, and TestInPurchase later reads it to report
 * revenue to Adjust.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;

import demo.googlePay.GooglePay;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ConchJNI;
import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread, whatever thread the
     * JS call arrived on; splash views may only be changed from that thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Starts as null and is read without a null check by the device, intent and SDK methods below,
     * so it must be assigned before JS calls any of them.
     */
    public static Activity mMainActivity = null;
    /**
     * Price table from the most recent BuyGoods call, keyed by product id; it stays null until
     * BuyGoods has run at least once.
     */
    private static JSONObject _goodsPrice;
    public static String PlatForm = "fb";

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for other text; the parse happens inside the posted runnable, so
     * that error is raised on the main thread and not in the JS call.
     */
    public static void setFontColor(String value) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(value));
            }
        });
    }

    public static void setTips(JSONArray value) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Each array element is copied as a string; if any element can't be read, the
                // JSONException is printed and the splash keeps its old tips.
                try {
                    String[] tips=new String[value.length()];
                    for(int i=0;i<value.length();i++){
                        tips[i]=value.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tips);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(String value) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(value));
            }
        });
    }

    public static void loading(double value) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so a progress of 57.9 shows as 57.
                MainActivity.mSplashDialog.setPercent((int) value);
            }
        });
    }

    public static void showTextInfo(boolean value) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(value);
            }
        });
    }

    public static String GetDeviceID() {
        SHAI.getKeyHash();
        // ANDROID_ID is read from the secure settings of the activity's content resolver; the same
        // value is also sent as the sixth entry of getSystem's reply.
        String android_id = Settings.Secure.getString(mMainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.d("Kestrel : ", "GetDeviceID: " + android_id);

        return android_id;
    }

    public static boolean IsFaceBookLogged() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A token that exists but has expired counts as logged out.
        return accessToken != null && !accessToken.isExpired();
    }
    public static String GetFaceBookUserName() {
        Log.d("Kestrel :", "getFbIsLogged,getFbUserName");
        // When no valid token exists, the fixed name "newUser" is returned in place of a profile
        // name.
        if (IsFaceBookLogged()){
            String name = Profile.getCurrentProfile().getName();
            Log.d("Kestrel : ", "getFbIsLogged,getFbUserName: " + name);
            return name;
        }else{
            return "newUser";
        }

    }
    public static Uri GetFaceBookHead() {
        Log.d("Kestrel :", "getFbIsLogged,getFbUserHead");
        if (IsFaceBookLogged()) {
            // Requests a 180 by 180 picture URI; callers get null when the user is not logged in.
            Uri uri=Profile.getCurrentProfile().getProfilePictureUri(180,180);
            Log.d("Kestrel : ", "getFbIsLogged,getFbUserHead: " + uri);
            return uri;
        }else{
            return null;
        }
    }

    public static String GetFaceBookUserId() {
        AccessToken accessToken=AccessToken.getCurrentAccessToken();
        String id = accessToken.getUserId();
        Log.d("Tarvin : ", "getFbIsLogged,getFbUserId: " + id);
        return id;
    }

    /**
     * Replies to JS under the name "LoginFaceBook", so this result answers the LoginFaceBook call.
     */
    public static void FBIDCallBack(Integer value) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Integer rs =1;
                // Codes -1, 100 and 2 are passed through unchanged; any other code is replaced by
                // the current login state, so a code of 5 with a valid token becomes 1, and
                // without one becomes 0.
                if (value == -1) {
                    rs = -1;
                } else if (value == 100) {
                    rs = 100;
                } else if (value == 2) {
                    rs = 2;
                } else if (IsFaceBookLogged()) {
                    rs = 1;
                } else {
                    rs = 0;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("value", "Hello JS!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("Tarvin : ", "FBIDCallBack:" + rs);
                ExportJavaFunction.CallBackToJS(JSBridge.class, "LoginFaceBook", rs);

            }
        });
    }

    /**
     * Opens FbLoginActivity and returns at once; the login outcome reaches JS later through
     * FBIDCallBack, not through this return.
     */
    public static void LoginFaceBook() {
        Log.d("Tarvin : ", "LoginFaceBook");
        Intent intent = new Intent(mMainActivity, FbLoginActivity.class);
        mMainActivity.startActivity(intent);
    }

    public static void TestInLoginEvent(){
        Log.d("Kestrel : ", "TestInLoginEvent");
        // Sends the Adjust login event and also logs a "login" event to Firebase Analytics with no
        // parameters.
        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_LOGIN"));
        FirebaseAnalytics.getInstance(mMainActivity).logEvent("login", null);
    }


    public static void TestInGuideComplete(){
        Log.d("Kestrel : ", "TestInGuideComplete");
        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_GUIDE_COMPLETE"));
    }

    public static void TestInRegister(){
        Log.d("Kestrel : ", "TestInRegister");
        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_REGISTER"));
    }

    public static void LoginDay2(){
        Log.d("Kestrel : ", "LoginDay1");
        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_LOGIN_DAY2"));
    }

    public static void LoginDay3(){
        Log.d("Kestrel : ", "LoginDay1");
        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_LOGIN_DAY3"));
    }

    public static void ADImpression(){
        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_AD_IMPRESSION"));
    }

    public static void opLtv(String name){
        Adjust.trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN_LTV"));
    }

    public static void TestInAdView(String value){
        Log.d("Kestrel : ", "TestInAdView:"+value);
    }

    /**
     * Expects an array of [productId, currencyId, orderId]. BuyGoods must have stored _goodsPrice
     * first, since the price is read from that table.
     */
    public static void TestInPurchase(JSONArray value) throws JSONException {
        String productId = (String) value.get(0);
        String currencyId = (String) value.get(1);
        String orderId = (String) value.get(2);
        Log.d("Kestrel : ", "TestInPurchase");
        Double price = 0.0;
        try {
            // The stored price is divided by 100, so a table entry of 499 is reported as revenue
            // of 4.99; if the product id is missing, the exception is printed and revenue stays
            // 0.0.
            price = _goodsPrice.getDouble(productId);
            price = price / 100.0;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN_PURCHASE");
        // Revenue is always sent with the currency code "USD", and the order id is attached to the
        // Adjust event.
        adjustEvent.setRevenue(price, "USD");
        adjustEvent.setOrderId(orderId);
        Adjust.trackEvent(adjustEvent);
    }

    public static void CreateVideo() {
        MainActivity.createRewardedAd();
    }

    public static void LoadFbRewardVideo(String value) {//拉起fb激励视频广告
        Log.e("Kestrel", "LoadFbRewardVideo:" + value);
        // The flag is set before ShowAd is called, so ShowAd sees that a rewarded video is wanted;
        // stopVideo clears the same flag.
        MainActivity.needShowAd = true;
        MainActivity.ShowAd();
    }

    public static  void recordAD(){

    }

    public static  void recordInterAD(){

    }

    public static  void recordBannerAD(){

    }

    public static void stopVideo() {//停止播放fb激励视频广告
            MainActivity.needShowAd = false;
    }
    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        // Chinese is mapped by country: CN gives "zh", TW gives "cn_tw", HK gives "cn_hk", and any
        // other country, such as SG, falls back to "cn_tw". Every other language returns its bare
        // code, such as "en", with no country.
        if (language.equals("zh")) {
            String con = Locale.getDefault().getCountry();
            Log.e("Kestrel", "con：" + con);
            if (con.equals("CN")) {
                return "zh";
            } else if (con.equals("TW")) {
                return "cn_tw";
            } else if (con.equals("HK")) {
                return "cn_hk";
            } else {
                return "cn_tw";
            }
        } else {
            Log.e("Kestrel", "con2：" + language);
            return language;
        }

    }
    public static String getCountry() {
        String country = Locale.getDefault().getCountry();
        Log.e("Kestrel", "getCountry：" + country);
        return country;
    }


    public static void showInterstitialAd() {
        try {
            // Sends what-code 3 to MainActivity's interstitial handler; any exception is logged
            // and swallowed, so the JS call never fails here.
            Message message = MainActivity.interAdShowHander.obtainMessage(3);
            MainActivity.interAdShowHander.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("显示inter出错", String.valueOf(e));
        }

    }

    public static void onInterstitialAdClose() {
        m_Handler.post(new Runnable() {
            public void run() {
                // A close is reported to JS as 1 under "showInterstitialAd", and a click as 100
                // under the same name, so JS tells the two apart by the code alone.
                ExportJavaFunction.CallBackToJS(JSBridge.class, "showInterstitialAd", 1);
            }
        });
    }
    public static void onInterstitialAdClick() {
        m_Handler.post(new Runnable() {
            public void run() {
                ExportJavaFunction.CallBackToJS(JSBridge.class, "showInterstitialAd", 100);
            }
        });
    }
    public static void showBanner(String value) {
        Log.e("Kestrel", "showBanner：" + value);
        try {
            // Showing sends what-code 2 to bannerShowHandler, while hideBanner sends what-code 1
            // to a separate bannerCloseHandler; the value argument is only logged.
            Message message = MainActivity.bannerShowHandler.obtainMessage(2);
            MainActivity.bannerShowHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("关闭banner出错", String.valueOf(e));
        }
    }
    public static void onBannerAdClick() {
        m_Handler.post(new Runnable() {
            public void run() {
                // A banner click is reported as 100 under the "showBanner" name.
                ExportJavaFunction.CallBackToJS(JSBridge.class, "showBanner", 100);
            }
        });
    }

    public static void hideBanner(String value) {
        Log.e("Kestrel", "hideBanner：" + value);
        try {
            Message message = MainActivity.bannerCloseHandler.obtainMessage(1);
            MainActivity.bannerCloseHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("关闭banner出错", String.valueOf(e));
        }
    }

    public static void FbRewardVideoENDCallback(Integer data) {
        m_Handler.post(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("value", "Hello JS!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The result is sent under "LoadFbRewardVideo", so JS receives it as the reply to
                // the call that started the video.
                ExportJavaFunction.CallBackToJS(JSBridge.class, "LoadFbRewardVideo", data);
            }
        });
    }

    public static void UmCustomEvent(String value) {
        Log.e("Kestrel","umeng："+value);
        MobclickAgent.onEvent(mMainActivity, value);
    }

    /**
     * Expects [eventId, paramsJson], where the second entry is a JSON object in string form;
     * malformed JSON throws JSONException out to the caller.
     */
    public static void UmCustomEventWithParam(JSONArray value) throws JSONException {
        Map<String, Object> params=new HashMap<String, Object>();
        String eventId = (String)  value.get(0);
        String paramsJson = (String)  value.get(1);
        JSONObject paramsObj = new JSONObject(paramsJson);
        Iterator<String> it = paramsObj.keys();
        while(it.hasNext()) {
            String key = it.next();
            // getString turns every value into text, so {"level":3} reaches Umeng as level = "3".
            String paramValue = paramsObj.getString(key);
            params.put(key, paramValue);
        }
        Log.e("Kestrel","UmCustomEventWithParam："+eventId+"----params:"+paramsJson);
        MobclickAgent.onEventObject(mMainActivity, eventId,params);
    }

    public static void gameAction(String value) {
        // Only "pause" and "resume" run JS in the engine; any other value does nothing.
        switch (value) {
            case "pause":
                ConchJNI.RunJS("PlatformUtil.inst.gameActionPause()");
                break;
            case "resume":
                ConchJNI.RunJS("PlatformUtil.inst.gameActionResume()");
                break;
            default:
                break;

        }
    }

    public static void Remedy() {
        GooglePay.selfRemedy();
    }
    public static void RemedyCallBack(JSONArray result) {
        Log.e("Kestrel","buyResult:"+result);
        m_Handler.post(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("value", "Hello JS!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Passes the GooglePay result array through unchanged under the "RemedyCallBack"
                // name.
                ExportJavaFunction.CallBackToJS(JSBridge.class, "RemedyCallBack", result);
            }
        });
    }



    /**
     * Expects [goodsId, goodsName, goodsPrice, priceTable]; the fourth entry must be a JSONObject,
     * or the cast throws ClassCastException before the purchase starts.
     */
    public static void BuyGoods(JSONArray value) throws JSONException {
        Log.e("Kestrel","pay buyGoods:"+value.get(0)+":"+value.get(1));
        String goodsId=(String) value.get(0);
        String goodsName= (String) value.get(1);
        String goodsPrice= (String) value.get(2);
        // The price table is stored before the purchase starts, so a later TestInPurchase can look
        // up the product bought here.
        _goodsPrice= (JSONObject) value.get(3);
        GooglePay.startContect(goodsId, goodsName, goodsPrice);
    }
    public static void BuyCallBack(JSONArray result) {
        Log.e("Kestrel","buyResult:"+result);
        m_Handler.post(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("value", "Hello JS!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Forwards the purchase result to JS under "BuyCallBack" on the main thread.
                ExportJavaFunction.CallBackToJS(JSBridge.class, "BuyCallBack", result);
            }
        });
    }

    public static void recordADBack(JSONArray data) {
        m_Handler.post(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("value", "Hello JS!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Each record callback forwards its data under the name of the matching record
                // method, so JS receives it as that call's reply.
                ExportJavaFunction.CallBackToJS(JSBridge.class, "recordAD", data);
            }
        });
    }

    public static void recordInterADBack(JSONArray data) {
        m_Handler.post(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("value", "Hello JS!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ExportJavaFunction.CallBackToJS(JSBridge.class, "recordInterAD", data);
            }
        });
    }

    public static void recordBannerADBack(JSONArray data) {
        m_Handler.post(new Runnable() {
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("value", "Hello JS!");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ExportJavaFunction.CallBackToJS(JSBridge.class, "recordBannerAD", data);
            }
        });
    }

    public static void checkRemedy() {
    }
    public static void CostGoods(String id){
        // Hands the purchase id to GooglePay.handlePurchase; CostGoodsBack is the method that
        // reports success to JS.
        GooglePay.handlePurchase(id);
    }

    public static void CostGoodsBack(){
        // Unlike most replies, this one is not posted to m_Handler; it runs on the caller's thread
        // and sends null as its value.
        ExportJavaFunction.CallBackToJS(JSBridge.class, "CostGoodsSucc", null);
    }

    //拉起应用评价窗口
    public static void openReview(){
        ReviewManager manager = ReviewManagerFactory.create(mMainActivity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(requestTask -> {
            // The review dialog is launched only when the request succeeds; a failed request does
            // nothing, and JS is never told either way.
            if (requestTask.isSuccessful()) {
                ReviewInfo reviewInfo = requestTask.getResult();
                Task<Void> flow = manager.launchReviewFlow(mMainActivity, reviewInfo);
                flow.addOnCompleteListener(flowTask -> {

                });
            }
        });
    }

    public static void openService() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleGamePage"));
        mMainActivity.startActivity(intent);
    }

    public static void refreshGame() {
        // Delegates to MainActivity.refresh.
        MainActivity.refresh();
    }

    public static void getSafeArea(String type) {//获取刘海屏信息
        Log.d("kestrel :", "getSafeArea");
        // Display and inset reads run on the main thread through m_Handler, and the reply reaches
        // JS as one array.
        m_Handler.post(new Runnable() {
            public void run() {
                Point outSize = new Point();
                Display display = ((WindowManager) mMainActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                display.getSize(outSize);

                JSONArray recInfo=new JSONArray();
                //依次放入上、下、左、右的稳定内边距
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    WindowInsets inSets=mMainActivity.getWindow().getDecorView().getRootWindowInsets();
                    if(inSets!=null) {

                        int left=inSets.getStableInsetLeft();
                        int top=inSets.getStableInsetTop();
                        int right=inSets.getStableInsetRight();
                        int bottom=inSets.getStableInsetBottom();

                        // The order is top, bottom, left, right, then the display width and height
                        // from getSize; with a 90-pixel status bar on a 1080 by 2340 screen, the
                        // reply is [90, 0, 0, 0, 1080, 2340].
                        recInfo.put(top);
                        recInfo.put(bottom);
                        recInfo.put(left);
                        recInfo.put(right);
                    }else {
                        recInfo.put(0);
                        recInfo.put(0);
                        recInfo.put(0);
                        recInfo.put(0);
                    }
                }
                else{
                    recInfo.put(0);
                    recInfo.put(0);
                    recInfo.put(0);
                    recInfo.put(0);
                }

                recInfo.put(outSize.x);
                recInfo.put(outSize.y);

                ExportJavaFunction.CallBackToJS(JSBridge.class, "getSafeArea", recInfo);
            }
        });

    }

    public static int hasNotchInScreenAtOppo(Context context)
    {
        int ret=0;
        // Returns 0 unless both the package manager reports this system feature and
        // RomUtil.isOppo() is true; only then is the fixed size from getNotchSizeAtOppo returned.
        boolean hasNotchInScreen = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        Log.d("NotchScreenUtil", "this OPPO device has notch in screen？" + hasNotchInScreen);
        if(hasNotchInScreen&& RomUtil.isOppo()){
            ret=getNotchSizeAtOppo();
        }

        return ret;
    }

    public static int getNotchSizeAtOppo()
    {
        return 20;
    }

    /**
     * Maps this app's package id to a channel name and replies at once on the caller's thread; an
     * unknown package id gets an empty string.
     */
    public static void getChanel(){//获取渠道信息


        String packageId =   mMainActivity.getApplicationContext().getPackageName();

        switch (packageId){
            case "com.yomiko.idol3Client":
                ExportJavaFunction.CallBackToJS(JSBridge.class, "getChanel", "googlePlay");
                break;
            case "com.yomiko.fashion.tab":
                ExportJavaFunction.CallBackToJS(JSBridge.class, "getChanel", "tabtab");
                break;
            default:
                ExportJavaFunction.CallBackToJS(JSBridge.class, "getChanel", "");
                break;
        }
    }

    public static void getSystem(String data) {//获取系统信息

            // Runs on a new background thread, not on m_Handler, so that these device lookups stay
            // off the caller's thread.
            new Thread(new Runnable()
            {
                @Override
                public void run() {
                    try {
                        String packageId = mMainActivity.getApplicationContext().getPackageName();

                        // Reply order is package id, Wi-Fi MAC (may be null), OS release, language
                        // from getLanguage, model, ANDROID_ID, and the advertising id. If any step
                        // throws, the exception is printed and JS gets no reply at all.
                        JSONArray recInfo=new JSONArray();
                        recInfo.put(packageId);//包ID

                        recInfo.put(tryGetWifiMac(mMainActivity));
                        recInfo.put(Build.VERSION.RELEASE);//设备版本
                        recInfo.put(getLanguage());//设备语言
                        recInfo.put(Build.MODEL);//设备名称
                        recInfo.put(Settings.Secure.getString( mMainActivity.getBaseContext().getContentResolver(),Settings.Secure.ANDROID_ID));//设备Id
                        recInfo.put(AdvertisingIdClient.getGoogleAdId(mMainActivity));

                        ExportJavaFunction.CallBackToJS(JSBridge.class, "getSystem", recInfo);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }).start();




    }
    public static String tryGetWifiMac(Context context) {
        // Returns null when there is no connection info or no MAC, so the caller receives null for
        // the MAC entry.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        if (info == null || info.getMacAddress() == null) {
            return null;
        }
        // 如果是默认MAC地址，也相当于拿不到
        if ("02:00:00:00:00:00".equals(info.getMacAddress().trim())) {
            return null;
        }
        return info.getMacAddress().trim();
    }


    public static String getMac()
    {
        String macSerial = null;
        StringBuffer sb = new StringBuffer(16);
        try {

            try {
                // Reads the interface address file in 16-character chunks until end of file.
                BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
                int chunk;
                char[] buffer= new char[16];
                while ((chunk = reader.read(buffer)) != -1){
                    sb.append(String.valueOf(buffer, 0, chunk));
                }
                reader.close();
                macSerial=sb.toString();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // When the file is missing, unreadable or empty, a fixed fallback string is returned, so
        // the result is never null.
        if (TextUtils.isEmpty(macSerial)){
            macSerial ="uy0iTYfVGkhpC3yi";
        }else {
            // The first pattern removes a literal backslash followed by n, and the second removes
            // real newline characters, so "aa:bb\n" becomes "aa:bb" before trimming.
            macSerial = macSerial.replaceAll("\\\\n", "");
            macSerial = macSerial.replaceAll("\\n", "");
        }
        return macSerial.trim();
    }

    public static void openMarket(String id) {
        String packageId = mMainActivity.getApplicationContext().getPackageName();
        // Only one package id opens the store; any other package ignores the call.
        switch (packageId) {
            case "com.yomiko.idol3Client":
                openGP(id);
                break;
            default:
                break;
        }
    }

    private static void openGP(String id) {
        Log.d("Kestrel : ", "openMarket " + id);
        String uri_market = "market://details?id=" + id;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(uri_market));
        // Restricting the intent to the Play Store package makes resolveActivity return null when
        // that app is not installed, which selects the browser fallback below.
        intent.setPackage("com.android.vending");

        if (intent.resolveActivity(mMainActivity.getPackageManager()) != null) { //可以接收
            Log.d("Kestrel : ", "openMarket1");
            mMainActivity.startActivity(intent);
        } else { //没有应用市场，通过浏览器跳转到Google Play
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=" + id);
            intent2.setData(content_url);

            if (intent2.resolveActivity(mMainActivity.getPackageManager()) != null) { //有浏览器
                Log.d("Kestrel : ", "openMarket2");
                mMainActivity.startActivity(intent2);
            } else { //连浏览器也没有
                // If neither the store nor a browser can handle the link, only a log line is
                // written and nothing opens.
                Log.d("Kestrel : ", "openMarket3");
            }
        }
    }

    public static void exitGame() {
        // Ends the whole process at once with status 0, without the usual activity finish steps.
        System.exit(0);
    }

    public static void openPrivacy() {
        // Opens the privacy page in whatever app handles ACTION_VIEW for https links; unlike
        // openGP, there is no resolveActivity check first.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/Common/CommonPrivacy.html"));
        mMainActivity.startActivity(intent);
    }

}
