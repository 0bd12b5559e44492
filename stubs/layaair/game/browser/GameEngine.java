// Stand-in for starting the LayaAir engine: logs the game's start URL; its view is a plain View.
package layaair.game.browser;

import android.content.Context;
import android.view.View;

public class GameEngine {
    public static View start(Context context, String url) {
        ConchJNI.RunJS("// start " + url);
        return new View(context);
    }
}
