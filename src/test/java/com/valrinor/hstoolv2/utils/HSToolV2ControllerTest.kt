/*
 * Checks HSToolV2Controller in two ways. First, parseParams reads the tool's parameters from the
 * query of the activity's view intent. Second, as a lifecycle observer, the controller answers
 * designSaveStateChange calls made through HSCommonWvPlugin after its owner is created, and no
 * longer after it is destroyed.
 */
package com.valrinor.hstoolv2.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The design tool page's controller: the page's start parameters, and the web page telling it,
 * through the HS bridge plugin, whether the design has unsaved changes.
 */
@RunWith(RobolectricTestRunner::class)
class HSToolV2ControllerTest {

    /**
     * Builds a plain Activity, without starting it, whose intent carries the given URI.
     */
    private fun activityWith(uri: String): Activity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        return Robolectric.buildActivity(Activity::class.java, intent).get()
    }

    @Test
    fun mode2OpensToolV4AndOtherwiseV3() {
        val controller = HSToolV2Controller()
        // mode=2 yields toolVersion v4, and the query values roomId, designId and contest fill the
        // first three fields.
        controller.parseParams(activityWith("appscheme://tool?roomId=r1&designId=d1&contest=c1&mode=2"))
        assertEquals(HSToolV2Controller.HSToolV2Params("r1", "d1", "c1", "v4", null), controller.toolV2Params)
        // Parsing a second activity replaces toolV2Params: without mode the version is v3, and the
        // absent roomId is null rather than the earlier r1.
        controller.parseParams(activityWith("appscheme://tool?designId=d2"))
        assertEquals("v3", controller.toolV2Params?.toolVersion)
        assertNull(controller.toolV2Params?.roomId)
    }

    @Test
    fun theBridgeReportsUnsavedChangesWhileThePageLives() {
        val controller = HSToolV2Controller()
        // A hand-made LifecycleOwner lets the test move the controller through create and destroy
        // without a real activity.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.addObserver(controller)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        val plugin = HSCommonWvPlugin()
        // execute returns true when the created controller handles the action, and changed set to
        // true marks the design as unsaved.
        assertTrue(plugin.execute("designSaveStateChange", "{\"changed\":true}", null))
        assertTrue(controller.isDesignSaveStateChanged)
        // No "changed" field counts as saved.
        plugin.execute("designSaveStateChange", "{}", null)
        assertFalse(controller.isDesignSaveStateChanged)
        // After destroy, the controller no longer handles the action, and execute returns false.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        assertFalse(plugin.execute("designSaveStateChange", "{\"changed\":true}", null))
    }
}
