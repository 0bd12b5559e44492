/*
 * Runs one Facebook login with the public_profile read permission as soon as the activity is
 * created, then reports the outcome as an integer and closes itself. The SDK returns the login
 * result through onActivityResult. That result is forwarded to the callback manager, so the
 * registered callback can map success, cancel and error to a code.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;

/** Screenless activity that runs the Facebook login and reports to JS: 1 success, 2 cancel, -1 error. */
public class FbLoginActivity extends Activity {
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is registered before the login starts so that the result has a receiver
        // when it arrives.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            public void onSuccess(LoginResult loginResult) {
                done(1);
            }

            public void onCancel() {
                done(2);
            }

            public void onError(FacebookException error) {
                done(-1);
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("public_profile"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void done(int result) {
        JSBridge.FBIDCallBack(result);
        finish();
    }
}
