/*
 * Builds the share-design dialog on a plain FragmentActivity through reflection, then drives three
 * of its helpers directly. The binding initializer inflates its layout. The watermark callback
 * sets removeWatermark and a shared flag. The download callback shows a saved toast. The activity
 * is torn down after each test.
 */
package com.valrinor.hsdesigncore.share

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.allemex.businessimpl.R
import com.talvario.appinfo.AppGlobals
import com.valrinor.hsdesigncore.bean.CommonResponse
import org.junit.After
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import kotlin.jvm.internal.Ref

/** The share-design dialog's pieces: its layout, the watermark answer and the finished download. */
@RunWith(RobolectricTestRunner::class)
class ShareDesignDialogTest {

    private lateinit var controller: ActivityController<FragmentActivity>
    private lateinit var dialog: ShareDesignDialog

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The constructor is protected and nothing in this version opens the dialog.
        dialog = ShareDesignDialog::class.java.getDeclaredConstructor(Context::class.java)
            .apply { isAccessible = true }.newInstance(controller.get())
    }

    @After
    fun tearDown() {
        // The activity is paused, stopped and destroyed in order after each test.
        controller.pause().stop().destroy()
    }

    @Test
    fun layoutInflatesThroughTheBindingInitializer() {
        // The binding's root must be the same object as its dialogRoot field.
        val binding = BindingInitializer(dialog).invoke()
        assertTrue(binding.root === binding.dialogRoot)
    }

    @Test
    fun onlyATrueAnswerRemovesTheWatermark() {
        // One BooleanRef is shared by all four callbacks, so its final value shows whether any of
        // them set it.
        val skipTip = Ref.BooleanRef()
        // A false answer, a null response and an error must all leave both removeWatermark and the
        // shared flag false.
        WatermarkCallback(dialog, skipTip).onSuccess(CommonResponse(false))
        WatermarkCallback(dialog, skipTip).onSuccess(null)
        WatermarkCallback(dialog, skipTip).onError(RuntimeException("offline"))
        assertFalse(dialog.removeWatermark)
        assertFalse(skipTip.element)

        // Only a response carrying true sets both of them.
        WatermarkCallback(dialog, skipTip).onSuccess(CommonResponse(true))
        assertTrue(dialog.removeWatermark)
        assertTrue(skipTip.element)
    }

    @Test
    fun finishedDownloadSaysSaved() {
        // A null argument is enough for the callback to show its toast. Idling the main looper
        // lets a toast posted to it appear.
        DownloadCallback(dialog).invoke(null)
        shadowOf(Looper.getMainLooper()).idle()
        // The toast has a custom view, so its text is read from the tvHSToastText view inside it.
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvHSToastText).text
        assertEquals(RuntimeEnvironment.getApplication().getString(com.taobao.hsresource.R.string.design_save_success), text.toString())
    }
}
