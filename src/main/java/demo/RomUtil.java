/*
 * Reports whether the device maker is OPPO, ignoring letter case.
 */
package demo;

import android.os.Build;

public class RomUtil {
    public static boolean isOppo() {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
