/*
 * Robolectric tests that drive JSBridge the way the game does and check what reaches the device
 * and the game. Each test calls RunApp.launch to set up the device and start MainActivity, then
 * inspects started intents, views and ShadowLog output. Calls back into the game are read from the
 * LayaAir log tag in the form "name",value), which called checks after letting the main looper
 * settle.
 */
package demo;

import static demo.RunApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.*;
import android.view.*;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.facebook.*;
import com.facebook.ads.AdView;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    @Test
    public void deviceIdIsAndroidIdAndLogsKeyHash() {
        launch();
        assertEquals("9774d56d682e549c", JSBridge.GetDeviceID());
        assertEquals(28, log("KeyHash").length());
    }

    @Test
    public void languageCodesPerRegion() {
        launch();
        // Each entry is language, country and expected code. For example, "zh TW cn_tw" sets the
        // zh_TW locale and expects cn_tw, and Singapore also maps to cn_tw.
        for (String c : "zh CN zh,zh TW cn_tw,zh HK cn_hk,zh SG cn_tw,en US en".split(",")) {
            String[] p = c.split(" ");
            Locale.setDefault(new Locale(p[0], p[1]));
            assertEquals(p[2], JSBridge.getLanguage());
            assertEquals(p[1], JSBridge.getCountry());
        }
    }

    @Test
    public void safeAreaSendsSixNumbers() throws Exception {
        launch();
        JSBridge.getSafeArea("");
        settle();
        // The pattern requires exactly six unsigned integers in the array sent with getSafeArea.
        assertTrue(log("LayaAir").matches("(?s).*\"getSafeArea\",\\[\\d+(,\\d+){5}\\]\\).*"));
    }

    @Test
    public void channelByPackageId() throws Exception {
        launch();
        JSBridge.getChanel();
        called("getChanel", "\"googlePlay\"");
    }

    @Test
    public void systemInfoInOrder() throws Exception {
        launch();
        JSBridge.getSystem("");
        called("getSystem", "[\"com.yomiko.idol3Client\",null,\"" + Build.VERSION.RELEASE + "\",\"en\",\"" + Build.MODEL
                + "\",\"9774d56d682e549c\",\"" + AD_ID.id + "\"]");
    }

    @Test
    public void macFromFileOrPlaceholder() throws Exception {
        File file = new File("/sys/class/net/wlan0/address");
        launch();
        // When the interface address file exists, its trimmed contents are expected; otherwise the
        // fixed string is.
        assertEquals(file.exists() ? new String(Files.readAllBytes(file.toPath())).trim() : "uy0iTYfVGkhpC3yi", JSBridge.getMac());
    }

    @Test
    public void gameActionRunsPauseAndResumeOnly() {
        launch();
        JSBridge.gameAction("pause");
        JSBridge.gameAction("jump");
        JSBridge.gameAction("resume");
        // Only pause and resume reach the game, in call order; the unknown action adds nothing.
        assertTrue(log("LayaAir").endsWith("\nPlatformUtil.inst.gameActionPause()\nPlatformUtil.inst.gameActionResume()"));
    }

    @Test
    public void adViewIsLogged() {
        launch();
        JSBridge.TestInAdView("home");
        assertTrue(log("Kestrel : ").contains("TestInAdView:home"));
    }

    @Test
    public void oppoNotchNeedsFeatureAndManufacturer() {
        MainActivity activity = launch();
        assertEquals(0, JSBridge.hasNotchInScreenAtOppo(activity));
        // The feature flag alone is not enough: 20 comes back only once the manufacturer also
        // matches, compared without regard to case.
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals(0, JSBridge.hasNotchInScreenAtOppo(activity));
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "oppo");
        assertEquals(20, JSBridge.hasNotchInScreenAtOppo(activity));
    }

    @Test
    public void attributionEventsReachAdjustAndFirebase() {
        launch();
        JSBridge.TestInLoginEvent();
        JSBridge.TestInGuideComplete();
        JSBridge.TestInRegister();
        JSBridge.LoginDay2();
        JSBridge.LoginDay3();
        JSBridge.ADImpression();
        JSBridge.opLtv("x");
        // Stripping the token prefix and the empty revenue suffix leaves only the event names,
        // joined by spaces in call order.
        assertEquals("LOGIN GUIDE_COMPLETE REGISTER LOGIN_DAY2 LOGIN_DAY3 AD_IMPRESSION LTV",
                log("Adjust").replaceAll("ADJUST_EVENT_TOKEN_| revenue null null order null", "").replace('\n', ' '));
        // Only the login event is expected to reach the Firebase tag.
        assertEquals("login null", log("Firebase"));
    }

    @Test
    public void purchaseRevenueFromBuyGoodsPrices() throws Exception {
        launch();
        // org.json accepts the unquoted and single-quoted values. BuyGoods records 4.99 as the
        // price of gold, which the later gold purchase reports as revenue, while the unrecorded
        // gem gets 0.0.
        JSBridge.BuyGoods(new JSONArray("[gold,Gold,'4.99',{gold:499}]"));
        JSBridge.TestInPurchase(new JSONArray("[gold,USD,GPA.1]"));
        JSBridge.TestInPurchase(new JSONArray("[gem,USD,GPA.2]"));
        assertEquals("ADJUST_EVENT_TOKEN_PURCHASE revenue 4.99 USD order GPA.1\nADJUST_EVENT_TOKEN_PURCHASE revenue 0.0 USD order GPA.2", log("Adjust"));
    }

    @Test
    public void umengEventsWithParamsAsText() throws Exception {
        launch();
        JSBridge.UmCustomEvent("open");
        JSBridge.UmCustomEventWithParam(new JSONArray("[level,'{\"lv\":3}']"));
        // The parameter string is parsed as JSON and logged as a map, so {"lv":3} appears as
        // {lv=3}.
        assertEquals("open\nlevel {lv=3}", log("Umeng"));
    }

    @Test
    public void reviewFlowRequestedThenShown() throws Exception {
        launch();
        JSBridge.openReview();
        // The review flow is asynchronous, so the looper must settle before both steps are logged.
        settle();
        assertEquals("requested\nshown", log("Review"));
    }

    @Test
    public void serviceAndPrivacyPagesOpen() {
        ShadowActivity shadow = shadowOf(launch());
        JSBridge.openService();
        // Each getNextStartedActivity call pops the oldest started intent, so the two checks match
        // the two calls in order.
        assertEquals("https://www.facebook.com/ExampleGamePage", shadow.getNextStartedActivity().getDataString());
        JSBridge.openPrivacy();
        assertEquals("https://privacy.example/Common/CommonPrivacy.html", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void storePageInBrowserOrNothing() {
        MainActivity activity = launch();
        String id = activity.getPackageName();
        JSBridge.openMarket(id);
        assertEquals("https://play.google.com/store/apps/details?id=" + id, shadowOf(activity).getNextStartedActivity().getDataString());
        // With no https handler left, openMarket starts nothing.
        shadowOf(activity.getPackageManager()).clearIntentFilterForActivity(BROWSER);
        JSBridge.openMarket(id);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startShowsSplashOverGameAndPreloadsRewardedAd() {
        MainActivity activity = launch();
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertEquals("// start https://game.example/index.js", log("LayaAir"));
        // Only the engine view sits in the content frame; the splash is a dialog in its own
        // window.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertEquals("load FB_REWARDED_ID", log("FacebookAds"));
    }

    @Test
    public void splashShowsWhatTheGameSets() throws Exception {
        launch();
        SplashDialog splash = MainActivity.mSplashDialog;
        TextView tip = splash.findViewById(R.id.splash_tips);
        TextView percent = splash.findViewById(R.id.splash_percent);
        JSBridge.setTips(new JSONArray("[one,two]"));
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        JSBridge.loading(45.9);
        settle();
        // loading drops the fraction of 45.9, and the first tip is shown at once.
        assertEquals("one 45%", tip.getText() + " " + percent.getText());
        assertEquals(Color.RED, percent.getCurrentTextColor());
        assertEquals(Color.GREEN, ((ColorDrawable) splash.findViewById(R.id.splash_root).getBackground()).getColor());
        // Advancing the main looper by 3 seconds runs the rotation once, which moves to the second
        // tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("two", tip.getText().toString());
        JSBridge.showTextInfo(false);
        JSBridge.hideSplash();
        settle();
        assertEquals(View.GONE, tip.getVisibility());
        assertFalse(splash.isShowing());
    }

    @Test
    public void refreshStartsNewMainActivityAndFinishesOld() {
        MainActivity activity = launch();
        JSBridge.refreshGame();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardedVideoPlaysUnlessStopped() throws Exception {
        launch();
        JSBridge.CreateVideo();
        JSBridge.LoadFbRewardVideo("early");
        // Stopping before the video plays cancels the request, so no LoadFbRewardVideo result
        // reaches the game.
        JSBridge.stopVideo();
        settle();
        assertFalse(log("LayaAir").contains("LoadFbRewardVideo"));
        JSBridge.LoadFbRewardVideo("gold");
        called("recordAD", "[\"FB_REWARDED_ID\"]");
        // The second request plays through: first an impression for the rewarded placement, then
        // the completion result 1.
        called("LoadFbRewardVideo", "1");
    }

    @Test
    public void interstitialShownAndClosed() throws Exception {
        launch();
        JSBridge.showInterstitialAd();
        called("recordInterAD", "[\"FB_INTERSTITIAL_ID\"]");
        called("showInterstitialAd", "1");
    }

    @Test
    public void bannerShownClickedAndHidden() throws Exception {
        MainActivity activity = launch();
        JSBridge.showBanner("");
        settle();
        // The banner is added after the engine view, so it is child 1 of the content frame.
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        called("recordBannerAD", "[\"FB_BANNER_ID\"]");
        called("showBanner", "100");
        JSBridge.hideBanner("");
        settle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    private static void signIn(long expires) {
        // An expiry in the past, such as 0, yields a token that IsFaceBookLogged treats as
        // invalid.
        AccessToken.setCurrentAccessToken(new AccessToken("42", new Date(expires)));
        Profile.setCurrentProfile(new Profile("42", "Ann"));
    }

    private static void login(MainActivity activity, String result) throws Exception {
        JSBridge.LoginFaceBook();
        // The login activity is built from the intent LoginFaceBook started, as the system would
        // launch it, and it must finish after reporting the result.
        FbLoginActivity login = Robolectric.buildActivity(FbLoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(login.isFinishing());
        assertTrue(log("LayaAir").endsWith("\"LoginFaceBook\"," + result + ")"));
    }

    @Test
    public void loginFailsWithoutSignInAndSucceedsAsSetUser() throws Exception {
        MainActivity activity = launch();
        AccessToken.setCurrentAccessToken(null);
        // With no current token the login reports -1; once a signed-in user exists it reports 1.
        login(activity, "-1");
        signIn(System.currentTimeMillis() + 60000);
        login(activity, "1");
    }

    @Test
    public void profileOfValidTokenOnly() {
        launch();
        signIn(System.currentTimeMillis() + 60000);
        assertTrue(JSBridge.IsFaceBookLogged());
        // The picture URL is built from the user id with a 180 by 180 size.
        assertEquals("Ann 42 https://graph.facebook.com/42/picture?width=180&height=180",
                JSBridge.GetFaceBookUserName() + " " + JSBridge.GetFaceBookUserId() + " " + JSBridge.GetFaceBookHead());
        signIn(0);
        assertFalse(JSBridge.IsFaceBookLogged());
        // With an expired token the name falls back to newUser and no picture URL is given.
        assertEquals("newUser", JSBridge.GetFaceBookUserName());
        assertNull(JSBridge.GetFaceBookHead());
    }

    @Test
    public void buyConsumeAndRemedy() throws Exception {
        launch();
        JSONArray gold = new JSONArray("[gold,Gold,'4.99',{gold:499}]");
        JSBridge.BuyGoods(gold);
        // Without a queued payment the purchase ends with only a code and the goods id, and no
        // token or order.
        called("BuyCallBack", "[1,\"gold\",\"\",\"\"]");
        // payNextPurchase makes the next billing flow complete with a purchase.
        BillingClient.payNextPurchase();
        JSBridge.BuyGoods(gold);
        settle();
        String js = log("LayaAir");
        // Takes the last array in the log, up to but not including the closing parenthesis of the
        // call.
        JSONArray bought = new JSONArray(js.substring(js.lastIndexOf('['), js.length() - 1));
        assertEquals("0 gold", bought.get(0) + " " + bought.get(1));
        JSBridge.Remedy();
        settle();
        // Remedy lists purchases without the response code. Dropping element 0 turns [code, id,
        // token, order] into [id, token, order], so index 1 becomes the token.
        bought.remove(0);
        called("RemedyCallBack", "[" + bought + "]");
        JSBridge.CostGoods("unknown");
        settle();
        // Consuming an unknown token must not report success.
        assertFalse(log("LayaAir").contains("CostGoodsSucc"));
        JSBridge.CostGoods(bought.getString(1));
        called("CostGoodsSucc", "null");
        JSBridge.Remedy();
        // After the consume the purchase is no longer owned, so Remedy returns an empty list.
        called("RemedyCallBack", "[]");
    }
}
