// Stand-in for Umeng analytics: no Umeng server is reached, so each event is logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;
import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String id) { Log.i("Umeng", id); }

    public static void onEventObject(Context context, String id, Map<String, Object> params) { Log.i("Umeng", id + " " + params); }
}
