/*
 * Exercises the file cache that holds one draft design: put stores a draft, get returns it or
 * null, remove clears it, and check opens a confirm dialog that names the draft's save time. Both
 * tests leave the cache empty, so neither depends on what the other stored.
 */
package com.valrinor.hstoolv2.js

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.allemex.businessimpl.widget.HSConfirmDialog
import com.talvario.appinfo.AppGlobals
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The design tool keeps one unsaved design in the file cache, so it can offer to resume it.
 */
@RunWith(RobolectricTestRunner::class)
class DesignLocalCacheManagerTest {

    @Test
    fun aSecondDraftReplacesTheFirstAndRemoveClearsIt() {
        // The second put must replace the first, so get then returns c2; remove leaves null.
        DesignLocalCacheManager.put(DesignLocalCache("c1", 1L, "v5", "r1", null))
        DesignLocalCacheManager.put(DesignLocalCache("c2", 2L, "v5", null, "d2"))
        assertEquals("c2", DesignLocalCacheManager.get()?.cacheId)
        DesignLocalCacheManager.remove()
        assertNull(DesignLocalCacheManager.get())
    }

    @Test
    fun theDraftDialogTellsAnAfternoonSaveBy24HourTime() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        // The set fields give day 05, month 03 and 15:30, so the expected text puts the day before
        // the month and the hour as 15, not 3.
        val saved = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 15, 30) }.timeInMillis
        DesignLocalCacheManager.put(DesignLocalCache("c3", saved, "v5", "r1", null))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DesignLocalCacheManager.check(activity)
        // the draft is read off the main thread, then the dialog opens on it
        var dialog = ShadowDialog.getLatestDialog()
        // Polls up to 100 times with 20 ms sleeps, about two seconds, idling the main looper on
        // each pass so the dialog posted after the read is shown.
        for (i in 0 until 100) {
            if (dialog != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            dialog = ShadowDialog.getLatestDialog()
        }
        assertEquals("Draft saved at 05/03/15:30", (dialog as HSConfirmDialog).binding.tvConfirmDialogMessage.text.toString())
        // Clearing the draft keeps it from reaching the next test.
        DesignLocalCacheManager.remove()
    }
}
