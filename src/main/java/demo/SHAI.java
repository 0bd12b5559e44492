/*
 * Hashes each signing certificate of the running package with SHA-1 and logs the Base64 form under
 * the KeyHash tag, returning the hash of the last certificate.
 */
package demo;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;

/** The app's key hash as Facebook login asks for it: Base64 of the SHA-1 of the signing certificate. */
public class SHAI {
    public static String getKeyHash() {
        String keyHash = null;
        try {
            Signature[] signatures = JSBridge.mMainActivity.getPackageManager().getPackageInfo(
                    JSBridge.mMainActivity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null) {
                for (Signature signature : signatures) {
                    // "SHA" selects SHA-1, whose 20-byte digest encodes to 28 Base64 characters
                    // with no line break.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    keyHash = Base64.encodeToString(md.digest(signature.toByteArray()), Base64.NO_WRAP);
                    Log.d("KeyHash", keyHash);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is null when the package has no signatures or the lookup fails before any hash is
        // made.
        return keyHash;
    }
}
