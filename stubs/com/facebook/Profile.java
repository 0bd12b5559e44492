// Stand-in for the Facebook login SDK.
package com.facebook;

import android.net.Uri;

public class Profile {
    private static Profile current;
    private final String id, name;

    public Profile(String id, String name) { this.id = id; this.name = name; }

    /**
     * Set only through setCurrentProfile here, never by a login.
     */
    public static Profile getCurrentProfile() { return current; }

    public static void setCurrentProfile(Profile profile) { current = profile; }

    public String getName() { return name; }

    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
    }
}
