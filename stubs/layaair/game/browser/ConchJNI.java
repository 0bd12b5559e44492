// Stand-in for the LayaAir engine's JNI bridge: no engine runs here, so a script is only logged.
package layaair.game.browser;

public class ConchJNI {
    public static void RunJS(String script) { android.util.Log.i("LayaAir", script); }
}
