/*
 * Starts the older update settings activity and waits for the version query to settle on its
 * no-data summary. It then checks that the version list cannot be selected and that local update
 * shows its unsupported summary. The second test passes one label and one value through
 * setVersionEntries and reads the value back from the list preference. Both tests dismiss the
 * progress dialog before ending.
 */
package com.tmall.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.preference.ListPreference;
import android.preference.Preference;

import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UpdateSettingsActivityTest {

    @Test
    public void theOlderSettingsScreenShowsTheSharedPreferencesWithNoOnlineVersions() throws Exception {
        ActivityController<UpdateSettingsActivity> controller =
                Robolectric.buildActivity(UpdateSettingsActivity.class).setup();
        UpdateSettingsActivity activity = controller.get();

        Preference versions = activity.settingsFragment.findPreference("onLineUpdateEntries");
        MainLooperWait.idleUntil(5000, () -> "无数据".equals(String.valueOf(versions.getSummary())));
        assertFalse(versions.isSelectable());
        assertEquals("不支持本地部署", activity.settingsFragment.findPreference("local_update").getSummary());

        activity.progressDialog.dismiss();
        controller.pause().stop().destroy();
    }

    @Test
    public void theOlderScreenListsTheVersionsItIsGiven() {
        UpdateSettingsActivity activity = Robolectric.buildActivity(UpdateSettingsActivity.class).setup().get();
        // Labels and values are parallel arrays, and getEntryValues returns the values, so the
        // first entry value is the one given here.
        activity.settingsFragment.setVersionEntries(new String[]{"beta:  2.0"}, new String[]{"2.0"});
        assertEquals("2.0", ((ListPreference) activity.settingsFragment.findPreference("onLineUpdateEntries")).getEntryValues()[0]);
        activity.progressDialog.dismiss();
    }
}
