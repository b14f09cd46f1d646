/**
 * Stand-in for the security-guard SDK's SecurityGuardManager: its initializer always succeeds and
 * its static data store hands out the app keys that the setting "securityguard.appkeys" names
 * (comma-separated, one per environment index); there is no key image on this machine.
 */
package com.taobao.wireless.security.sdk;

import android.content.Context;

import com.taobao.wireless.security.sdk.initialize.IInitializeComponent;
import com.taobao.wireless.security.sdk.staticdataencrypt.IStaticDataEncryptComponent;
import com.taobao.wireless.security.sdk.staticdatastore.IStaticDataStoreComponent;

public class SecurityGuardManager {
    private static SecurityGuardManager instance;
    private static final IInitializeComponent INITIALIZER = context -> 0;

    private final IStaticDataStoreComponent staticDataStore = index -> {
        String[] keys = System.getProperty("securityguard.appkeys", "").split(",");
        return index >= 0 && index < keys.length && !keys[index].isEmpty() ? keys[index] : null;
    };

    public static synchronized SecurityGuardManager getInstance(Context context) {
        if (instance == null) {
            instance = new SecurityGuardManager();
        }
        return instance;
    }

    public static IInitializeComponent getInitializer() {
        return INITIALIZER;
    }

    public IStaticDataStoreComponent getStaticDataStoreComp() {
        return staticDataStore;
    }

    /** Static-data decryption needs the key image, which this machine lacks: every decrypt gives null. */
    public IStaticDataEncryptComponent getStaticDataEncryptComp() {
        return (mode, key, data) -> null;
    }
}
