/*
 * Before each test, shows the design model/material dialog on a bare FragmentActivity, with a
 * DesignModelMaterialCollectFragment from contentBuilder as its one child; after each test,
 * dismisses it and tears the host down. Tests post events, point the gateway at a temporary room
 * answer, or tap the tonal picks entry, and then read the list fragment's views. Bus delivery
 * arrives later than a single idle, so each check first polls with idleUntil and then asserts,
 * which reports the value if the wait ran out.
 */
package com.valrinor.hsmodel.view

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignCollectEvent
import com.allemex.businessimpl.common.event.VideoCreateNewDesignBtnEvent
import com.talvario.appinfo.AppGlobals
import com.talvario.test.MainLooperWait
import com.valrinor.hsmodel.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.file.Files

/**
 * The collect dialog as TestModelActivity opens it, with the design's model/material list inside:
 * its bus subscribers, reached by posting on HSBus the way the program's senders do, and the tonal
 * picks it opens.
 */
@RunWith(RobolectricTestRunner::class)
class ModelCollectDialogTest {

    /**
     * Both fields are set in setUp for every test, and tearDown relies on both.
     */
    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var dialog: DesignModelMaterialDialogFragment

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The content builder makes the list for design d1 and template 133 with no room, so
        // nothing here loads a room.
        dialog = DesignModelMaterialDialogFragment.start(
            controller.get().supportFragmentManager,
            "design",
            "DESIGN_MODEL_MATERIAL_DIALOG_FRAGMENT",
            contentBuilder = {
                DesignModelMaterialCollectFragment.newInstance(designId = "d1", templateId = "133", roomId = "")
            },
            onDesignClick = {}
        )
        // Idling commits the dialog's show and its child fragment, so tests can reach the list
        // through childFragmentManager.
        idle()
    }

    @After
    fun tearDown() {
        // The dialog is dismissed and idled before the host is destroyed, so its fragment leaves
        // while the host is still alive.
        dialog.dismissAllowingStateLoss()
        idle()
        controller.pause().stop().destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The bus hands an event on only when every collector took the one before, and app-wide
     * collectors of earlier screens take theirs on background threads, so a second event comes later.
     */
    private fun idleUntil(done: () -> Boolean) = MainLooperWait.idleUntil(5000, done)

    @Test
    fun startDesignButtonFollowsTheSelectorsEvent() {
        // The dialog's own button, beside the container that holds the list.
        val button = (dialog.requireView() as ViewGroup).children.first { it.id == R.id.rlStartDesign }
        // false hides the start button and true brings it back. Each step waits for the view to
        // follow before asserting.
        HSBus.post(VideoCreateNewDesignBtnEvent(false))
        idleUntil { button.visibility == View.GONE }
        assertEquals(View.GONE, button.visibility)
        HSBus.post(VideoCreateNewDesignBtnEvent(true))
        idleUntil { button.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    fun collectCountsShowAndZeroKeepsThePreviousCount() {
        // single() fails unless the dialog holds exactly one fragment, so this also checks what
        // contentBuilder produced.
        val list = dialog.childFragmentManager.fragments.single() as DesignModelMaterialCollectFragment
        val materials = list.requireView().findViewById<TextView>(R.id.tvMaterialCount)
        // The first value feeds the model count and the second the material count. After (3, 5)
        // and then (0, 7), the zero leaves the model count at 3 while 7 replaces 5.
        HSBus.post(DesignCollectEvent(3, 5))
        HSBus.post(DesignCollectEvent(0, 7))
        // The wait is on the second event's material count, so by the time it passes, both events
        // have been handled.
        idleUntil { materials.text.toString() == "7" }
        assertEquals("3", list.requireView().findViewById<TextView>(R.id.tvModelCount).text.toString())
        assertEquals("7", materials.text.toString())
    }

    @Test
    fun aRoomOpenToEveryoneShowsNoVipBadge() {
        // The room answer is the only file in this directory. The list is expected to show the
        // room's name and keep the VIP badge hidden.
        val dir = Files.createTempDirectory("answers").toFile()
        File(dir, "mtop.valrinor.mobile.app.room.v3.get_1.0.json").writeText(
            "{\"data\":{\"id\":\"r1\",\"roomName\":\"Loft\",\"type\":\"1\",\"payType\":3,\"clientCoverUrl\":\"\"}}"
        )
        System.setProperty("mtopsdk.answers.dir", dir.path)
        try {
            // A second dialog under its own tag, this time with room r1 and no template, so the
            // list loads the room from the answer above.
            val room = DesignModelMaterialDialogFragment.start(
                controller.get().supportFragmentManager, "design", "ROOM_DIALOG",
                contentBuilder = { DesignModelMaterialCollectFragment.newInstance(designId = "d1", templateId = "", roomId = "r1") },
                onDesignClick = {}
            )
            idle()
            val list = room.childFragmentManager.fragments.single() as DesignModelMaterialCollectFragment
            // The room name arrives from the gateway asynchronously; once it shows, the badge's
            // visibility reflects the same answer.
            idleUntil { list.viewBinding.tvName.text.toString() == "Loft" }
            assertEquals("Loft", list.viewBinding.tvName.text.toString())
            assertEquals(View.GONE, list.viewBinding.ivVip.visibility)
            room.dismissAllowingStateLoss()
            idle()
        } finally {
            System.clearProperty("mtopsdk.answers.dir")
        }
    }

    @Test
    fun tonalPicksOpenInTheirOwnSheet() {
        val list = dialog.childFragmentManager.fragments.single() as DesignModelMaterialCollectFragment
        // The tap opens a nested sheet in the list fragment's own child fragment manager, not the
        // host's, so that is where the tag is looked up.
        list.viewBinding.tvTonalPicks.performClick()
        idle()
        val sheet = list.childFragmentManager.findFragmentByTag("TONAL_PICK_FRAGMENT") as DesignModelMaterialDialogFragment
        // The sheet must hold exactly one fragment, and it must be the tonal pick list.
        assertTrue(sheet.childFragmentManager.fragments.single() is TonalPickFragment)
        sheet.dismissAllowingStateLoss()
        idle()
    }
}
