/*
 * Checks the three things MessageAppModule supplies. The api it returns is the MessageCenter
 * object itself. The tab provider creates a fragment whose class matches the class the provider
 * declares. CategoryMessageListActivity.start sends an intent that carries the category as an
 * extra.
 */
package com.valrinor.hsmessage

import androidx.fragment.app.FragmentActivity
import com.valrinor.hsmessage.view.MessageFragment
import com.valrinor.hsmessageapi.IHSMessageApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The message module as the app's component takes it: the message api, the "message" tab, and
 * the page of one message category.
 */
@RunWith(RobolectricTestRunner::class)
class MessageAppModuleTest {

    @Test
    fun messageApiIsTheMessageCenter() {
        val api = MessageAppModule.messageApi()
        assertTrue(api is IHSMessageApi)
        // assertSame requires the very MessageCenter object, not an equal or wrapping one.
        assertSame(MessageCenter, api)
    }

    @Test
    fun messageTabCreatesTheFragmentItNames() {
        val provider = MessageAppModule.messageFragmentProvider()
        val fragment = provider.createFragment()
        assertTrue(fragment is MessageFragment)
        // Comparing with fragmentClass fails if the class the provider declares differs from the
        // one it actually creates.
        assertEquals(provider.fragmentClass, fragment.javaClass)
    }

    @Test
    fun categoryPageOpensWithItsCategory() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        CategoryMessageListActivity.start(activity, "LIKE")
        // Robolectric records the start on the activity's shadow instead of launching it, and
        // nextStartedActivity returns that recorded intent.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryMessageListActivity::class.java.name, intent.component?.className)
        assertEquals("LIKE", intent.getStringExtra("category"))
    }
}
