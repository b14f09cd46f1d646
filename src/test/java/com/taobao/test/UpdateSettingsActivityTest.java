/*
 * Starts the update settings activity under Robolectric with no update server reachable and checks
 * its preferences. The online switch must be off and the state entry must have a summary. The
 * version list and local update entries must show their fallback summaries and be unselectable.
 * Each test dismisses the activity's progress dialog before ending.
 */
package com.taobao.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.preference.Preference;
import android.preference.SwitchPreference;

import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UpdateSettingsActivityTest {

    @Test
    public void theSettingsScreenShowsItsPreferencesAndNoOnlineVersions() throws Exception {
        ActivityController<UpdateSettingsActivity> controller =
                Robolectric.buildActivity(UpdateSettingsActivity.class).setup();
        UpdateSettingsActivity activity = controller.get();
        UpdateSettingsActivity.SettingsFragment fragment = activity.settingsFragment;

        SwitchPreference online = (SwitchPreference) fragment.findPreference("update_switch");
        assertFalse(online.isChecked());
        assertEquals("线上部署处于关闭状态", online.getSummary());
        assertNotNull(fragment.findPreference("update_state").getSummary());

        // With no update server the version query answers nothing: no versions, no local build.
        Preference versions = fragment.findPreference("onLineUpdateEntries");
        // The version query answers asynchronously, so the test waits on the main looper for the
        // summary to change instead of asserting right after setup.
        MainLooperWait.idleUntil(5000, () -> "无数据".equals(String.valueOf(versions.getSummary())));
        assertFalse(versions.isSelectable());
        Preference local = fragment.findPreference("local_update");
        assertEquals("不支持本地部署", local.getSummary());
        assertFalse(local.isSelectable());

        activity.progressDialog.dismiss();
        controller.pause().stop().destroy();
    }

    @Test
    public void theOnlineSwitchTurnsOnlineUpdateOn() {
        UpdateSettingsActivity activity = Robolectric.buildActivity(UpdateSettingsActivity.class).setup().get();
        Preference online = activity.settingsFragment.findPreference("update_switch");
        // Calls the switch's change listener directly with true, as a user toggle would.
        online.getOnPreferenceChangeListener().onPreferenceChange(online, true);
        assertTrue(UpdateSettingsActivity.updateParams.onLineUpdateEnabled);
        // updateParams is static, so it is switched back off to keep later tests from starting
        // with online update on.
        UpdateSettingsActivity.updateParams.setOnlineUpdateState(false);
        activity.progressDialog.dismiss();
    }
}
