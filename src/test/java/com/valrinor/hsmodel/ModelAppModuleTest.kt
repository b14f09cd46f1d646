/*
 * Builds the model tab through ModelAppModule_ModelFragmentProviderFactory with a new
 * ModelAppModule. It checks that the created fragment matches the provider's declared class. The
 * fragment is then added to a bare activity, and a click on its more-collections view must start
 * ModelCollectionsActivity.
 */
package com.valrinor.hsmodel

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talvario.appinfo.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The model module as the app's component takes it: the "model" tab. */
@RunWith(RobolectricTestRunner::class)
class ModelAppModuleTest {

    @Test
    fun modelTabOpensAndLeadsToTheCollections() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        val provider = ModelAppModule_ModelFragmentProviderFactory.modelFragmentProvider(ModelAppModule())
        val fragment = provider.createFragment()
        assertTrue(fragment is ModelMainFragment)
        assertEquals(provider.fragmentClass, fragment.javaClass)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .commitNow()
        // The idle after commitNow lets posted view work finish before the click.
        shadowOf(Looper.getMainLooper()).idle()

        // !! fails the test if the inflated layout has no tvMoreCollection.
        fragment.requireView().findViewById<View>(R.id.tvMoreCollection)!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ModelCollectionsActivity::class.java.name, next.component?.className)
    }
}
