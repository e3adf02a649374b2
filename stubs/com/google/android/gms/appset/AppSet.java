// Stand-in for Play services App Set: a client whose App Set ID is derived from the package name.
package com.google.android.gms.appset;

import android.content.Context;

import java.util.UUID;

public final class AppSet {
    public static AppSetIdClient getClient(Context context) {
        // The same ID comes back on every device, unlike a real App Set ID.
        String id = UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString();
        return new AppSetIdClient(new AppSetIdInfo(id));
    }
}
