/*
 * Builds a board list on a canned first page and checks that posting a delete for one board
 * removes it. The test writes a two-board answer into a temporary folder and points a system
 * property at it. It registers the profile and login apis in ApiCenter and hosts the list fragment
 * in a Robolectric activity. It then waits for both boards, posts the event on HSBus for b1, waits
 * for the count to drop to one and checks that b2 remains.
 */
package com.valrinor.hsmodel.view

import androidx.fragment.app.FragmentActivity
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.CommunityFavDesignModelBoardEvent
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.test.MainLooperWait
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.valrinor.LoginAppModule
import com.valrinor.hsprofile.ProfileAppModule
import com.valrinor.hsprofileapi.IHSProfileApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** A deleted board leaves the board list: the list's view model hears the delete on HSBus. */
@RunWith(RobolectricTestRunner::class)
class MyModelBoardListDeleteTest {

    @get:Rule
    val answers = TemporaryFolder()

    @After
    fun tearDown() {
        System.clearProperty("mtopsdk.answers.dir")
    }

    @Test
    fun deletedBoardLeavesTheList() {
        val dir = answers.newFolder()
        // The answer holds two boards, b1 and b2, and sets hasMore to false, so the list is
        // expected to settle at exactly two items.
        File(dir, "mtop.valrinor.mobile.app.favorites.profile.get_1.0.json").writeText(
            """{"ret":["SUCCESS::ok"],"data":{"paging":{"hasMore":false},""" +
                """"data":[{"id":"b1","name":"Kitchen"},{"id":"b2","name":"Hall"}]}}"""
        )
        // The property is set only after the file is written, so the folder is complete when it is
        // read; tearDown clears it again.
        System.setProperty("mtopsdk.answers.dir", dir.path)
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        // Both apis are registered before the fragment exists, because commitNow below creates the
        // fragment at once.
        ApiCenter.put(IHSProfileApi::class.java, ProfileAppModule.profileApi())
        ApiCenter.put(IHSLoginApi::class.java, LoginAppModule.loginApi())

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val list = MyModelBoardListFragment.newInstance("u1", null)
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        // The count is checked again below instead of trusting this wait, so a first load that
        // lands in the error state gets one retry.
        waitFor { list.pagingAdapter.itemCount == 2 }
        if (list.pagingAdapter.itemCount != 2) {
            // Under load the first page's load is sometimes cancelled (the paging source prints a
            // ChildCancelledException) and the list shows its error state, whose retry loads it again.
            list.pagingAdapter.retry()
            waitFor { list.pagingAdapter.itemCount == 2 }
        }

        // b1 is the first of the two canned boards, so removing it should leave b2 alone.
        HSBus.post(CommunityFavDesignModelBoardEvent("b1"))
        waitFor { list.pagingAdapter.itemCount == 1 }
        // single() throws unless exactly one item is left, so this line also checks the count.
        assertEquals("b2", list.pagingAdapter.snapshot().items.single().data.id)
        // Takes the activity through pause, stop and destroy so the fragment and its observers go
        // away with it.
        controller.pause().stop().destroy()
    }

    /**
     * Every wait in this test goes through MainLooperWait.idleUntil with the same limit of 10000.
     */
    private fun waitFor(done: () -> Boolean) = MainLooperWait.idleUntil(10000, done)
}
