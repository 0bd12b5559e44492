package demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the app as its hosts would: Android launches MainActivity, and the engine makes the JS
 * calls in the file named by -Dcalls, one "Method [json arguments]" a line. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Host.launch();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String name = line.split("\\s+", 2)[0];
            JSONArray json = new JSONArray(line.length() > name.length() ? line.substring(name.length()) : "[]");
            System.out.println("> " + line);
            try {
                System.out.println("< " + call(name, json));
            } catch (Exception e) {
                System.out.println("< " + (e.getCause() != null ? e.getCause() : e));
            }
            Host.settle();
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                String cls = intent.getComponent() == null ? "" : intent.getComponent().getClassName();
                if (cls.startsWith("demo.")) {
                    Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), intent).setup().get();
                    Host.settle();
                } else {
                    System.out.println("started " + intent.getAction() + " " + intent.getData() + " " + intent.getPackage());
                }
            }
        }
    }

    /** Calls JSBridge's method of that name; a Context parameter, which JS can't pass, gets the activity. */
    private static Object call(String name, JSONArray json) throws Exception {
        for (Method method : JSBridge.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            boolean context = types.length > 0 && types[0] == Context.class;
            if (!method.getName().equals(name) || types.length != json.length() + (context ? 1 : 0)) continue;
            if (context) return method.invoke(null, JSBridge.mMainActivity);
            Object[] args = new Object[types.length];
            for (int i = 0; i < args.length; i++) {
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
}
