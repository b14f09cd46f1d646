/*
 * Tests the chat post view model on its own, built with an empty SavedStateHandle. The tests cover
 * when publish is allowed, whether leaving needs a confirmation, and that a publish the network
 * rejects throws to its caller. Fields are set directly, then checkIfCanPublish, skipConfirmQuit
 * or publish reads them.
 */
package com.valrinor.hstoolv2.publish.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.talvario.android.gallery.base.ImageModel
import com.talvario.appinfo.AppGlobals
import com.talvario.network.exception.TalvarioRemoteException
import com.talvario.test.MainLooperWait
import com.valrinor.hstoolv2.publish.model.ChatImageModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The chat post page (ChatPublishActivity): when its publish button may be used.
 */
@RunWith(RobolectricTestRunner::class)
class ChatPublishViewModelTest {

    /**
     * The status goes into the URL, so each image's address differs.
     */
    private fun image(status: Int) = ChatImageModel().apply {
        url = "https://img.example/$status.png"
        uploadStatus = status
    }

    @Test
    fun aPostIsPublishableOnlyWithATitleAndEveryImageUploaded() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        val viewModel = ChatPublishViewModel(SavedStateHandle())
        viewModel.images = mutableListOf(image(ChatImageModel.UPLOAD_STATUS_SUCCESS), image(ChatImageModel.UPLOAD_STATUS_IN_PROGRESS))
        // The size flow is set to match the two images in the list.
        viewModel.imagesSizeStateFlow.value = 2
        viewModel.title = "Our new hall"
        viewModel.checkIfCanPublish()
        // One image still uploading keeps publish off, even with a title.
        assertFalse(viewModel.canPublish.value)

        viewModel.images[1].uploadStatus = ChatImageModel.UPLOAD_STATUS_SUCCESS
        viewModel.checkIfCanPublish()
        // Once both images are uploaded, the same title allows publishing.
        assertTrue(viewModel.canPublish.value)

        viewModel.title = ""
        viewModel.checkIfCanPublish()
        // An empty title turns publishing off again.
        assertFalse(viewModel.canPublish.value)
    }

    @Test
    fun leavingAnUntouchedNewPostNeedsNoConfirmation() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        val viewModel = ChatPublishViewModel(SavedStateHandle())
        // A fresh view model needs no confirmation, but any description text makes one necessary.
        assertTrue(viewModel.skipConfirmQuit())
        viewModel.desc = "draft"
        assertFalse(viewModel.skipConfirmQuit())
    }

    @Test
    fun aPostTheNetworkDoesNotTakeFailsToTheScreenThatSentIt() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        val viewModel = ChatPublishViewModel(SavedStateHandle())
        // The image carries an ImageModel alongside its uploaded status.
        viewModel.images = mutableListOf(image(ChatImageModel.UPLOAD_STATUS_SUCCESS).apply { imageModel = ImageModel() })
        viewModel.title = "Our new hall"
        // no gateway answer: the screen's catch shows the failure toast only if the error reaches it
        var failure: Throwable? = null
        // MainScope runs the launch on the main looper, which idleUntil drives, in place of the
        // screen's own scope.
        val screen = MainScope()
        screen.launch {
            try {
                // The catch stores whatever publish throws, so the assertion can check its type.
                viewModel.publish(false)
            } catch (t: Throwable) {
                failure = t
            }
        }
        MainLooperWait.idleUntil(3000) { failure != null }
        // Cancelling ends anything still running in the scope, whether the failure arrived or the
        // wait ran out.
        screen.cancel()
        // The failure must arrive as a TalvarioRemoteException, not be swallowed inside publish.
        assertTrue("the failure reaches the caller: $failure", failure is TalvarioRemoteException)
    }
}
