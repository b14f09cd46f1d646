/*
 * Checks with Robolectric that recreating the quest centre activity, as a rotation does, leaves
 * exactly one HSQuestTaskPage. It counts both the activity's fragments and their child fragments,
 * so a restored page joined by a second, freshly added one would fail.
 */
package com.valrinor.hsdesign.fragment

import android.os.Looper
import com.talvario.appinfo.AppGlobals
import com.valrinor.hsdesign.activity.HsQuestCenterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The quest centre's task and points tabs. */
@RunWith(RobolectricTestRunner::class)
class HsQuestCenterFragmentTest {

    @Test
    fun aRecreatedScreenKeepsOneTaskPage() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(HsQuestCenterActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = host.get().supportFragmentManager.fragments
        // The search goes one level down because the task page can sit in a fragment's child
        // manager rather than in the activity's own.
        val all = fragments + fragments.flatMap { it.childFragmentManager.fragments }
        assertEquals(1, all.count { it is HSQuestTaskPage })
        host.pause().stop().destroy()
    }
}
