// Stand-in for the Facebook login SDK.
package com.facebook;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data);

    class Factory {
        public static CallbackManager create() { return (requestCode, resultCode, data) -> false; }
    }
}
