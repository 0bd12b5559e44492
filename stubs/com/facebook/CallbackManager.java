// Stand-in for the Facebook login SDK's CallbackManager: no sign-in screen returns a result here.
package com.facebook;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data);

    class Factory {
        public static CallbackManager create() { return (requestCode, resultCode, data) -> false; }
    }
}
