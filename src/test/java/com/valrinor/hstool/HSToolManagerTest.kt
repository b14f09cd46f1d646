/*
 * Runs start-up registration, first HSToolManager.init and then InitHSTool().init, and looks up
 * the common plugin in WVPluginManager by its name. The test then calls the plugin's LRU cache
 * actions directly, the way a tool page would. One test stores a key with putLRUCache and reads it
 * back with getLRUCache; the other reads a key that was never stored and expects a successful
 * answer. Each test repeats the set-up because Robolectric gives each test a new application.
 */
package com.valrinor.hstool

import android.taobao.windvane.jsbridge.WVCallBackContext
import android.taobao.windvane.jsbridge.WVPluginManager
import com.allemex.businessimpl.common.js.HSCommonWvPlugin
import com.talvario.appinfo.AppGlobals
import com.valrinor.hstoolv2.utils.InitHSTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HSToolManagerTest {

    @Test
    fun aToolPageReachesTheToolActionsThroughTheRegisteredPlugin() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        HSToolManager.init()
        InitHSTool().init()

        // The plugin is fetched without a context or web view; the cast fails if the name maps to
        // another plugin class.
        val plugin = WVPluginManager.getPlugin(HSCommonWvPlugin.PLUGIN_NAME, null, null) as HSCommonWvPlugin
        // putLRUCache takes a JSON object with key and value and is given no callback, so only the
        // handled flag shows that it ran.
        assertTrue(plugin.execute("putLRUCache", """{"key":"room_1","value":"kitchen"}""", null))
        val callback = WVCallBackContext(null)
        // getLRUCache takes the bare key as its parameter, not JSON; the stored value comes back
        // through the callback.
        assertTrue(plugin.execute("getLRUCache", "room_1", callback))
        // lastResult doubles as the failure message, so a wrong answer is printed.
        assertTrue(callback.lastResult, callback.lastResult.contains("kitchen"))
    }

    @Test
    fun aKeyThatWasNeverStoredIsAnsweredWithoutAValue() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        HSToolManager.init()
        InitHSTool().init()

        val plugin = WVPluginManager.getPlugin(HSCommonWvPlugin.PLUGIN_NAME, null, null) as HSCommonWvPlugin
        val callback = WVCallBackContext(null)
        assertTrue(plugin.execute("getLRUCache", "room_never_put", callback))
        // A missing key is answered as a success, not as an error callback.
        assertEquals(true, callback.lastSuccess)
    }
}
