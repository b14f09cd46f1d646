/*
 * Opens FollowerUserListActivity through Robolectric, once with a view intent that carries uid 42
 * and once with no intent. With the uid, the activity is expected to add its followers fragment
 * under the tag FollowerUserList and to show a count of zero in its title. Without it, the
 * activity is expected to finish straight away.
 */
package com.valrinor.hsprofile.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.valrinor.LoginAppModule
import com.valrinor.hsprofile.ProfileAppModule
import com.valrinor.hsprofile.fragment.FollowerUserListFragment
import com.valrinor.hsprofileapi.IHSProfileApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The followers screen as its route opens it. */
@RunWith(RobolectricTestRunner::class)
class FollowerUserListActivityTest {

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        ApiCenter.put(IHSProfileApi::class.java, ProfileAppModule.profileApi())
        ApiCenter.put(IHSLoginApi::class.java, LoginAppModule.loginApi())
    }

    @Test
    fun theRouteOpensTheUsersFollowers() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("talvario://m.talvario.com/followerList?uid=42"))
        val activity = Robolectric.buildActivity(FollowerUserListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentByTag("FollowerUserList") is FollowerUserListFragment)
        // The title carries the follower count in brackets, expected here as 0.
        assertEquals("Followers (0)", activity.binding.tvFollowerTitle.text.toString())
    }

    @Test
    fun withoutAUserTheScreenCloses() {
        // With no intent the activity gets no uid, and setup alone is enough for it to begin
        // finishing.
        val activity = Robolectric.buildActivity(FollowerUserListActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}
