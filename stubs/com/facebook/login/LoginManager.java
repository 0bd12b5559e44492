// Stand-in for the Facebook login SDK: fails, unless a test's own call set a token and profile.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.facebook.*;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() { return INSTANCE; }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) { this.callback = callback; }

    /**
     * No login screen is shown: success comes only when a token and profile were set beforehand,
     * and otherwise an error.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        android.util.Log.i("Facebook", "login " + permissions);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AccessToken.getCurrentAccessToken() != null && Profile.getCurrentProfile() != null) callback.onSuccess(new LoginResult());
            else callback.onError(new FacebookException("no sign-in service"));
        });
    }
}
