package com.valrinor.hsdesign

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.allemex.businessimpl.common.HSNavHooker
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The design module's routes, reached as the program's navigation hooker reaches them. */
@RunWith(RobolectricTestRunner::class)
class HSDesignNavTest {

    companion object {
        /** Material page links opened while a test listens; null otherwise, so other tests' links pass. */
        var opened: MutableList<Intent>? = null

        init {
            // Ahead of the program's own hooker, which a start in an earlier test may have registered.
            Nav.registerHooker(Nav.NavHooker { _, intent ->
                val list = opened
                if (list != null && intent.data?.path == "/metrialModel") {
                    list.add(intent)
                    false
                } else {
                    true
                }
            }, 1)
        }
    }

    private fun route(activity: Activity, link: String) {
        HSDesignNav.initNav()
        ActivityHelper.addActivity(activity)
        try {
            HSNavHooker().hook(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } finally {
            ActivityHelper.removeActivity(activity)
        }
    }

    @Test
    fun aRoomDetailWithATemplateButNoDesignKeepsTheTemplateAndRoom() {
        val links = mutableListOf<Intent>()
        opened = links
        try {
            route(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(),
                "talvario://m.talvario.com/popRoomDetail?templateId=t1&roomId=r1")
        } finally {
            opened = null
        }

        assertEquals(1, links.size)
        assertEquals("t1", links[0].getStringExtra("templateId"))
        assertEquals("r1", links[0].getStringExtra("roomId"))
    }

    @Test
    fun theCameraStartIsIgnoredOverAPlainActivity() {
        route(Robolectric.buildActivity(Activity::class.java).setup().get(), "talvario://m.talvario.com/cameraStart")
    }
}
