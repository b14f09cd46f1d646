/** Stand-in for the share SDK's ShareAppRegister: keeps the app id each share platform is registered with. */
package com.ut.share;

import java.util.EnumMap;
import java.util.Map;

public class ShareAppRegister {
    private static final Map<SharePlatform, Object> APP_IDS = new EnumMap<>(SharePlatform.class);

    public static synchronized void registerAlipay(Object a0) { APP_IDS.put(SharePlatform.Alipay, a0); }

    public static synchronized void registerBullet(Object a0) { APP_IDS.put(SharePlatform.Bullet, a0); }

    /** Whether the platform has been registered (with any id, also none). */
    public static synchronized boolean isRegistered(SharePlatform platform) { return APP_IDS.containsKey(platform); }
}
