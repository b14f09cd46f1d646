/*
 * Kotlin Robolectric tests that resolve community links through Nav or NavUtils from a throwaway
 * host activity and check which activity each link starts. openLink goes one step further: it
 * reads the started intent, loads the target class by name, and builds that activity from the same
 * intent, so a test can see whether the screen stays open with the extras it was given. setUp puts
 * profile and login APIs into ApiCenter before each test.
 */
package com.valrinor.hscommunity

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.utils.NavUtils
import com.talvario.valrinor.LoginAppModule
import com.taobao.android.nav.Nav
import com.valrinor.hscommunity.detail.RealTopicDetailActivity
import com.valrinor.hsprofile.ProfileAppModule
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hscommunity.activity.CommunityReportActivity
import com.valrinor.hscommunity.activity.PosterShareActivity
import com.valrinor.hscommunity.activity.ProfilePosterShareActivity
import com.valrinor.hscommunity.activity.SinglePosterShareActivity
import com.valrinor.hscommunity.activity.TagDetailActivity
import com.valrinor.hscommunity.detail.DesignDetailActivity
import com.valrinor.hscommunity.detail.PicCommentActivity
import com.valrinor.hscommunity.detail.PureGalleryPreviewActivity
import com.valrinor.hscommunity.detail.PureMediaPreviewActivity
import com.valrinor.hscommunity.detail.TopicDetailActivity
import com.valrinor.hscommunity.detail.TopicDetailBrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The community screens are reached through the links the program navigates to. */
@RunWith(RobolectricTestRunner::class)
class CommunityRoutesTest {

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        ApiCenter.put(IHSProfileApi::class.java, ProfileAppModule.profileApi())
        ApiCenter.put(IHSLoginApi::class.java, LoginAppModule.loginApi())
    }

    /** Navigates the way the program does and opens the screen the link resolved to. */
    private fun openLink(path: String, extras: Bundle): Activity {
        // A new host per call, so the only started intent it holds is the one from this link.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Nav.from(host).withExtras(extras).toUri("talvario://m.talvario.com/$path")
        // If the link started nothing, this intent is null and the next line throws, which fails
        // the test.
        val intent = shadowOf(host).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // Drains work that onCreate and onResume posted, so isFinishing reflects any close the
        // screen schedules.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theTagAndReportScreensOpenWithTheirArguments() {
        assertFalse(openLink("tagDetail", Bundle().apply { putString("tagId", "7"); putString("tagName", "Loft") }).isFinishing)
        // reportType is put as the string "3", not as an int.
        val report = Bundle().apply { putString("reportId", "c1"); putString("reportType", "3"); putString("uid", "u1") }
        assertFalse(openLink("report", report).isFinishing)
    }

    @Test
    fun aReportLinkWithoutAContentTypeOpens() {
        // This bundle uses reportedId instead of reportId and has no reportType; the report screen
        // is still expected to stay open.
        assertFalse(openLink("report", Bundle().apply { putString("reportedId", "c1"); putString("uid", "u1") }).isFinishing)
    }

    @Test
    fun aTopicLinkHandsTheTopicToTheWebPage() {
        // bizType is put as an Int here. The topic screen is expected to finish and forward to
        // RealTopicDetailActivity with "?id=7" in myBrowserUrl.
        val topic = openLink("topicDetail", Bundle().apply { putString("topicId", "7"); putInt("bizType", 8) })
        assertTrue(topic.isFinishing)
        val next = shadowOf(topic).nextStartedActivity
        assertEquals(RealTopicDetailActivity::class.java.name, next.component?.className)
        assertTrue(next.getStringExtra("myBrowserUrl")!!.contains("?id=7"))
    }

    @Test
    fun eachCommunityLinkOpensItsScreen() {
        // Maps each link path to the activity it should start. NavUtils.nav is given the query key
        // "id" with value "7", and each started intent is expected to keep id=7 in its data URI.
        val routes = mapOf(
            "topicDetail" to TopicDetailActivity::class.java,
            "topicDetailBrowser" to TopicDetailBrowserActivity::class.java,
            "appDetail" to DesignDetailActivity::class.java,
            "tagDetail" to TagDetailActivity::class.java,
            "report" to CommunityReportActivity::class.java,
            "posterShare" to PosterShareActivity::class.java,
            "profilePosterShare" to ProfilePosterShareActivity::class.java,
            "singlePosterShare" to SinglePosterShareActivity::class.java,
            "picComment" to PicCommentActivity::class.java,
            "pureGalleryPreview" to PureGalleryPreviewActivity::class.java,
            "pureMediaPreview" to PureMediaPreviewActivity::class.java,
        )
        // One host serves every route. Each nextStartedActivity read removes the intent it
        // returns, so each loop pass sees only its own start.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        routes.forEach { (path, screen) ->
            NavUtils.nav(activity, "talvario://m.talvario.com/$path", "id", "7")
            val intent = shadowOf(activity).nextStartedActivity
            // The path is the assertion message, so a failure names the link that went to the
            // wrong screen.
            assertEquals(path, screen.name, intent?.component?.className)
            assertEquals(path, "7", intent.data?.getQueryParameter("id"))
        }
    }
}
