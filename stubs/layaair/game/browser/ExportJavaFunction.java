// Stand-in for the LayaAir engine's Java-to-JS export: hands the value, as JSON, to the JS callback.
package layaair.game.browser;

import org.json.JSONObject;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String name, Object value) {
        String json = value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
        ConchJNI.RunJS("conch.callback(\"" + cls.getName() + "\",\"" + name + "\"," + json + ")");
    }
}
