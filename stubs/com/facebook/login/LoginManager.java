// Stand-in for the Facebook login SDK's LoginManager: no sign-in service is here, so a login fails
// unless a test's own call has set a current token and profile, which then signs in as that user.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() { return INSTANCE; }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) { this.callback = callback; }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        android.util.Log.i("Facebook", "login " + permissions);
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken token = AccessToken.getCurrentAccessToken();
            if (token != null && Profile.getCurrentProfile() != null) callback.onSuccess(new LoginResult(token));
            else callback.onError(new FacebookException("no sign-in service"));
        });
    }
}
