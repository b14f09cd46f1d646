/*
 * Checks that DBManager reopens its database when the handle it holds has been closed. The test
 * resets the singleton's db and dbHelper, opens the database with getDB, and closes that handle.
 * It then expects deleteDesign to leave an open handle in db.
 */
package com.valrinor.common.cache;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.evrinex.valrinor.ValriNorApplication;
import com.valrinor.common.data.AppAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

    @Test
    public void aClosedHandleIsReopenedForTheNextDelete() {
        Application app = RuntimeEnvironment.getApplication();
        new ValriNorApplication(app);
        AppAPI.saveVersionCode(app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DBManager manager = DBManager.Instance();
        // DBManager.Instance() returns a shared singleton. Clearing these fields forces a fresh
        // open whatever earlier tests left behind.
        manager.db = null;
        manager.dbHelper = null;
        assertTrue(manager.getDB());
        manager.db.close();

        manager.deleteDesign("t1");

        assertTrue(manager.db.isOpen());
        // Closed at the end so the open handle does not carry over to later tests through the
        // singleton.
        manager.db.close();
    }
}
