// Stand-in for Google Play services' advertising-id service: answers a random id.
package com.google.android.gms.ads.identifier;

import android.os.Binder;
import android.os.Parcel;

public class AdvertisingIdService extends Binder {
    /**
     * Each instance makes a new random id, unlike the device's stable advertising id.
     */
    public final String id = java.util.UUID.randomUUID().toString();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != FIRST_CALL_TRANSACTION) return false;
        data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        reply.writeNoException();
        reply.writeString(id);
        return true;
    }
}
