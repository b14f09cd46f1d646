/** Stand-in for the share SDK's BulletExecutor: a plain stand-in with the members its callers use. */
package com.ut.share.executor;

public class BulletExecutor {
    public boolean getBullet() { return false; }
}
