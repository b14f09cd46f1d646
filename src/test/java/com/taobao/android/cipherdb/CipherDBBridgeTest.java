/*
 * Checks that the bridge forwards an upgrade to the database's upgrade callback, passing the
 * database itself and both version numbers. When no callback is set, the upgrade is skipped
 * without error.
 */
package com.taobao.android.cipherdb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CipherDBBridgeTest {

    @Test
    public void anUpgradeReachesTheDatabasesCallbackAndIsSkippedWithoutOne() {
        final CipherDB db = new CipherDB();
        final Object[] seen = new Object[3];
        CipherDBBridge bridge = new CipherDBBridge(db);

        // Runs before any callback is set. It must not throw, and it leaves seen untouched, so the
        // later assertion only sees the 2 to 3 upgrade.
        bridge.onUpgrade(1, 2);

        db.upgradeCallback = new ICipherDBUpgradeCallback() {
            @Override
            public void onUpgrade(CipherDB cipherDB, int oldVersion, int newVersion) {
                seen[0] = cipherDB;
                seen[1] = oldVersion;
                seen[2] = newVersion;
            }
        };
        bridge.onUpgrade(2, 3);

        assertSame(db, seen[0]);
        // assertArrayEquals compares element by element with equals; the ints 2 and 3 were
        // autoboxed to Integer when stored.
        assertArrayEquals(new Object[]{db, 2, 3}, seen);
    }
}
