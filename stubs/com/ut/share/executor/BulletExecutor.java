/** Stand-in for the share SDK's BulletExecutor: the Bullet channel, whose app is not on this machine (no app handle). */
package com.ut.share.executor;

public class BulletExecutor {
    public Object getBullet() { return null; }
}
