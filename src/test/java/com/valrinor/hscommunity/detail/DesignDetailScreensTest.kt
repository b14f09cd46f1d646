/*
 * Robolectric tests of how CommunityFeedDetailActivity picks a native or a web page fragment, of
 * the landscape item activity, and of WebDesignViewModel and TopicDetailViewModel state. open
 * builds the activity from string extras and drains the looper; page finds DesignDetailFragment by
 * tag and takes its single child. The view-model tests build models directly from a
 * SavedStateHandle and read uiFlow.value synchronously after each call.
 */
package com.valrinor.hscommunity.detail

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.CommunityFavEvent
import com.allemex.businessimpl.common.event.CommunityFavModel
import com.allemex.businessimpl.common.view.HSLoadingView
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.valrinor.hscommunity.comment.Comment
import com.valrinor.hscommunity.detail.bean.DesignDetailInfo
import com.valrinor.hscommunity.detail.viewmodel.TopicDetailViewModel
import com.valrinor.hscommunity.detail.viewmodel.WebDesignViewModel
import com.valrinor.hsprofile.ProfileAppModule
import com.valrinor.hsprofileapi.IHSProfileApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The design detail screen picks the native or the web page for its item; the web page keeps its comments. */
@RunWith(RobolectricTestRunner::class)
class DesignDetailScreensTest {

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        ApiCenter.put(IHSProfileApi::class.java, ProfileAppModule.profileApi())
    }

    private fun open(vararg extras: Pair<String, String>): CommunityFeedDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CommunityFeedDetailActivity::class.java)
        // Every extra is put as a String, so JSON lists and flags such as onlyId arrive as
        // strings.
        extras.forEach { intent.putExtra(it.first, it.second) }
        val activity = Robolectric.buildActivity(CommunityFeedDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * single throws when DesignDetailFragment holds zero or several children, which also fails the
     * test.
     */
    private fun page(activity: CommunityFeedDetailActivity) =
        (activity.supportFragmentManager.findFragmentByTag("DesignDetailFragment") as DesignDetailFragment)
            .childFragmentManager.fragments.single()

    @Test
    fun aDesignOfTheAppOpensTheNativePageWithItsId() {
        // feeds is a JSON array of items. Its first item, d1 with an image, is expected to open
        // the native page with id "d1" in its arguments.
        val page = page(open("feeds" to """[{"id":"d1","image":"https://img.example/d1.jpg"}]"""))
        assertTrue(page is DesignDetailItemFragment)
        assertEquals("d1", page.requireArguments().getString("id"))
    }

    @Test
    fun anIdAloneOpensTheWebPage() {
        // feedId together with onlyId "true", and no feeds list, is expected to open the web page.
        val page = page(open("feedId" to "d2", "onlyId" to "true"))
        assertTrue(page is WebDesignDetailItemFragment)
    }

    @Test
    fun withoutItemsTheScreenCloses() {
        // No extras means no items, and the screen is expected to finish.
        assertTrue(open().isFinishing)
    }

    @Test
    fun theLandscapeScreenWithoutDataCloses() {
        assertTrue(Robolectric.buildActivity(DesignDetailItemLandActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun theLandscapeScreenShowsOnePagePerMedia() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DesignDetailItemLandActivity::class.java)
            .putExtra("DESIGN_DETAIL_ITEM_LAND_SIZE", 1)
            .putExtra("DESIGN_DETAIL_DATA", DesignDetailInfo().apply {
                id = "d3"
                image = "https://img.example/d3.jpg"
                author = DesignDetailInfo.Author().apply { id = "u1"; firstName = "Ann" }
            })
        val activity = Robolectric.buildActivity(DesignDetailItemLandActivity::class.java, intent).setup().get()
        // The size extra is 1 and one design info is passed, giving exactly one page fragment.
        assertEquals(1, activity.fragmentList.size)
    }

    @Test
    fun aNewCommentGoesFirstAndCountsOnce() {
        // The SavedStateHandle seeds id and title; the title is expected to show up as
        // designInfo.name.
        val viewModel = WebDesignViewModel(SavedStateHandle(mapOf("id" to "d4", "title" to "Loft")))
        viewModel.addComment(Comment(id = "c1"))
        viewModel.addComment(Comment(id = "c2"))
        val state = viewModel.uiFlow.value
        // addComment puts new comments first, so c2 comes before c1. After two adds, commentCount
        // is 2: each add counts once.
        assertEquals(listOf("c2", "c1"), state.comments.map { it.id })
        assertEquals(2, state.designInfo?.commentCount)
        assertEquals("Loft", state.designInfo?.name)
    }

    @Test
    fun anEmptyFirstCommentPageShowsTheEmptyState() {
        val viewModel = WebDesignViewModel(SavedStateHandle(mapOf("id" to "d5")))
        // An empty list for page 1 is expected to set commentLoad to EMPTY.
        viewModel.updateComment(emptyList(), 1)
        assertEquals(HSLoadingView.EMPTY, viewModel.uiFlow.value.commentLoad)
    }

    @Test
    fun aCommentOnAnEmptyListShowsTheList() {
        val viewModel = WebDesignViewModel(SavedStateHandle(mapOf("id" to "d6")))
        viewModel.updateComment(emptyList(), 1)
        viewModel.addComment(Comment(id = "c1"))
        // One comment added after the empty first page is expected to switch commentLoad to
        // SHOW_CONTENT.
        assertEquals(HSLoadingView.SHOW_CONTENT, viewModel.uiFlow.value.commentLoad)
    }

    @Test
    fun anotherItemsFavKeepsThisScreensFav() {
        val topic = TopicDetailViewModel(SavedStateHandle(mapOf("bizType" to 4)))
        val web = WebDesignViewModel(SavedStateHandle(mapOf("id" to "d7")))
        // The event is for d8 with type 4, while the models hold d7 and a topic with no id. The
        // drain lets bus delivery on the main looper run before both fav flows are checked for
        // null.
        HSBus.post(CommunityFavEvent(CommunityFavModel("d8", 4, 1, true, false)))
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(topic.communityFavModelFlow.value)
        assertNull(web.communityFavModelFlow.value)
    }
}
