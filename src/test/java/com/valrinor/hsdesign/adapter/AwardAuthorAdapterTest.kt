/*
 * Binds one author row for design d1, then feeds the adapter a like event as if a first tap had
 * already gone through. Next it starts listening on the like manager's shared event flow and taps
 * the like icon again. The first event the flow sends must report the design as not liked, and a
 * five-second timeout keeps the test from hanging if no event arrives.
 */
package com.valrinor.hsdesign.adapter

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.hsdesigncore.manager.HSLikeManager
import com.valrinor.hsdesigncore.model.LikeStatusModel
import com.valrinor.hsprofile.ProfileAppModule
import com.valrinor.hsprofileapi.IHSProfileApi
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The winners' author rows on the contest detail. */
@RunWith(RobolectricTestRunner::class)
class AwardAuthorAdapterTest {

    @Test
    fun aSecondTapOnALikedDesignUnlikesIt() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        ApiCenter.put(IHSProfileApi::class.java, ProfileAppModule.profileApi())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The design id here is the one the like event below names, so the event applies to this
        // row.
        val adapter = AwardAuthorAdapter(activity, mutableListOf(DesignBean(id = "d1")))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)
        adapter.onBindViewHolder(holder, 0)
        // The first tap's like event, as the like manager sends it back.
        adapter.onLikeStatusUpdate(LikeStatusModel("d1", true, 1, 2, "app_bbs_game_page"))
        val sent = CompletableDeferred<LikeStatusModel>()
        // Collecting starts before the click, and Unconfined runs it on this thread at once, so
        // the listener is already waiting when the tap sends its event; first() takes that one
        // event and stops.
        val listening = GlobalScope.launch(Dispatchers.Unconfined) { sent.complete(HSLikeManager.likeEvent.first()) }

        holder.binding.ivWinningDesignLike.performClick()

        // withTimeout throws after 5000 ms if nothing was sent, which fails the test instead of
        // blocking it.
        runBlocking { assertFalse(withTimeout(5000) { sent.await() }.isLiked) }
        listening.cancel()
    }
}
