/*
 * Checks the share sheet that HSShareUtils.shareLink opens on the registered activity: a
 * ShareSelectorFragment tagged DESIGN_SELECTOR whose dialog shows and whose content fragment is
 * added and attached to the window. A second test recreates the activity while the selector is
 * open and expects no selector on the new screen. setUp puts the profile API into ApiCenter and
 * the activity into ActivityHelper before each test; tearDown unregisters and destroys the
 * activity.
 */
package com.valrinor.hsdesigncore.share

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.valrinor.hsprofile.ProfileAppModule
import com.valrinor.hsprofileapi.IHSProfileApi
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The share sheet as the program's link shares open it: the selector with the channel list inside. */
@RunWith(RobolectricTestRunner::class)
class ShareSelectorScreensTest {

    private lateinit var controller: ActivityController<FragmentActivity>

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        ApiCenter.put(IHSProfileApi::class.java, ProfileAppModule.profileApi())
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        ActivityHelper.addActivity(controller.get())
    }

    @After
    fun tearDown() {
        ActivityHelper.removeActivity(controller.get())
        controller.pause().stop().destroy()
    }

    @Test
    fun shareLinkOpensTheSelectorWithItsChannels() {
        HSShareUtils.shareLink("profile_self", "https://example.test/p/1", null)
        shadowOf(Looper.getMainLooper()).idle()

        val selector = controller.get().supportFragmentManager.findFragmentByTag("DESIGN_SELECTOR") as ShareSelectorFragment
        assertTrue(selector.dialog!!.isShowing)
        // content is the channel list inside the selector, so this checks the inner fragment and
        // its attached view, not only the outer dialog.
        assertTrue(selector.content.isAdded)
        assertTrue(selector.content.view!!.isAttachedToWindow)
        // The selector is dismissed and the looper idled so the dialog is gone before tearDown
        // destroys the activity.
        selector.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aSelectorOpenAtARotationClosesWithTheOldScreen() {
        HSShareUtils.shareLink("profile_self", "https://example.test/p/1", null)
        shadowOf(Looper.getMainLooper()).idle()

        // The old activity is unregistered before recreate and the new one registered after, so
        // ActivityHelper holds the rebuilt screen and not the destroyed one.
        ActivityHelper.removeActivity(controller.get())
        controller.recreate()
        ActivityHelper.addActivity(controller.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("DESIGN_SELECTOR"))
    }
}
