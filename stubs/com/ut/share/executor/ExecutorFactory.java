/**
 * Stand-in for the share SDK's ExecutorFactory: hands out the executor of a registered share
 * platform (one per platform), or null for a platform not registered.
 */
package com.ut.share.executor;

import com.ut.share.ShareAppRegister;
import com.ut.share.SharePlatform;

import java.util.EnumMap;
import java.util.Map;

public class ExecutorFactory {
    private static final ExecutorFactory INSTANCE = new ExecutorFactory();

    private final Map<SharePlatform, Object> executors = new EnumMap<>(SharePlatform.class);

    public static ExecutorFactory getInstance() { return INSTANCE; }

    public synchronized Object findExecutor(SharePlatform platform) {
        if (platform == null || !ShareAppRegister.isRegistered(platform)) {
            return null;
        }
        Object executor = executors.get(platform);
        if (executor == null) {
            if (platform == SharePlatform.Alipay) {
                executor = new AlipayExecutor();
            } else if (platform == SharePlatform.Bullet) {
                executor = new BulletExecutor();
            } else {
                return null;
            }
            executors.put(platform, executor);
        }
        return executor;
    }
}
