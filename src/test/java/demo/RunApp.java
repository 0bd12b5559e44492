/*
 * Supplies the device setup shared with the tests, plus a runner that replays a script of JSBridge
 * calls. run reads the file named by the calls system property and invokes each listed bridge
 * method by reflection. After each call it lets the main looper settle, launches any activities of
 * this app that the call started, and prints every other started intent. launch installs the
 * Android id, package signature, advertising id service and browser that the bridge relies on.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import com.google.android.gms.ads.identifier.AdvertisingIdService;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.stream.Collectors;
import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** The hosts' part: the device, Android's launch, and the engine's JS calls from -Dcalls. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    static final AdvertisingIdService AD_ID = new AdvertisingIdService();
    static final ComponentName BROWSER = new ComponentName("com.android.browser", "com.android.browser.Browser");

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        launch();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // A line is a method name, then whitespace, then a JSON array of arguments, for
            // example loading [45.9]; blank lines and lines starting with # are skipped.
            String[] call = line.trim().split("\\s+", 2);
            if (call[0].isEmpty() || call[0].startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                System.out.println("< " + call(call[0], new JSONArray(call.length > 1 ? call[1] : "[]")));
            } catch (Exception e) {
                // Reflection wraps the bridge's own exception, so its cause is printed when there
                // is one.
                System.out.println("< " + (e.getCause() != null ? e.getCause() : e));
            }
            settle();
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                String cls = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
                if (cls.startsWith("demo.")) {
                    Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup();
                    settle();
                } else {
                    System.out.println("started " + intent.getAction() + " " + intent.getData() + " " + intent.getPackage());
                }
            }
        }
    }

    private static Object call(String name, JSONArray json) throws Exception {
        for (Method method : JSBridge.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Picks the first public method whose name and parameter count match; invoking with a
            // null receiver requires that method to be static.
            if (!method.getName().equals(name) || types.length != json.length()) continue;
            Object[] args = new Object[types.length];
            for (int i = 0; i < args.length; i++) {
                // Arguments are converted by parameter type, and any other type is passed as a
                // string, or as null for a JSON null.
                args[i] = types[i] == double.class ? json.getDouble(i)
                        : types[i] == boolean.class ? json.getBoolean(i)
                        : types[i] == Integer.class ? json.getInt(i)
                        : types[i] == JSONArray.class ? json.getJSONArray(i)
                        : json.isNull(i) ? null : json.getString(i);
            }
            return method.invoke(null, args);
        }
        throw new NoSuchMethodException(name);
    }

    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {new Signature("30820101a003")};
        // Answers the bind intent that AdvertisingIdClient uses with AD_ID, so the advertising id
        // lookup succeeds.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), AD_ID);
        // A browser with an https VIEW filter lets URL intents resolve, and tests can remove the
        // filter to make them fail.
        pm.addActivityIfNotPresent(BROWSER);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(BROWSER, filter);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void settle() throws InterruptedException {
        // Thirty rounds of idling the main looper with 10 ms sleeps, about 300 ms in all, give
        // background work time to post back and have its results run.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("\n"));
    }

    static void called(String name, String value) throws InterruptedException {
        settle();
        // The full LayaAir log is the failure message, so a failing check shows which calls did
        // arrive.
        Assert.assertTrue(log("LayaAir"), log("LayaAir").contains("\"" + name + "\"," + value + ")"));
    }
}
