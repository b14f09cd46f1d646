/*
 * Shows a design image decoded from a Base64 string, then saves a snapshot of the content view to
 * the photo album and closes with a success toast. onCreate schedules saveLocal shortly after the
 * content is set. saveLocal captures the view into a bitmap once and remembers the Uri that each
 * bitmap was saved to. dismiss releases the bitmap and clears that map.
 */
package com.valrinor.hstoolv2.widget

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.Window
import com.valrinor.common.utils.ImageHandler
import com.valrinor.hstoolv2.databinding.HsDialogDownloadDesignBinding
import com.talvario.android.common.toBitmap
import com.talvario.android.common.toDp
import com.talvario.base.BaseDialog
import com.talvario.utils.ImageUtils
import com.allemex.businessimpl.widget.HSToast

class DownloadDesignDialog(context: Context, val base64String: String) : BaseDialog(context) {
    val binding: HsDialogDownloadDesignBinding by lazy {
        HsDialogDownloadDesignBinding.inflate(layoutInflater)
    }
    private var bitmap: Bitmap? = null
    private var cache: MutableMap<Bitmap, Uri?> = mutableMapOf()

    override fun setUpWindow(window: Window) {
        window.decorView.setPadding(0, 0, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Back presses and outside taps cannot close the dialog; it closes only after the save
        // callback or after a failed capture.
        setCancelable(false)
        binding.imgDesign.setImageBitmap(

            ImageHandler.noFilterBase64StringToBitmap(
                base64String
            )
        )
        // The capture runs 300 ms later through the view's handler, after setContentView and the
        // decoded image have been applied.
        binding.shareContent.postDelayed({
            saveLocal {
                HSToast.showShort(com.taobao.hsresource.R.string.design_save_success)
                dismiss()
            }
        }, 300)
    }

    /**
     * The view is captured once, and each saved bitmap maps to its Uri, so repeat calls reuse the
     * first Uri instead of saving again. If the capture throws, the callback is not invoked and
     * the dialog is closed.
     */
    fun saveLocal(callback: (Uri?) -> Unit) {
        if (bitmap == null) {
            try {
                bitmap = binding.shareContent.toBitmap()
            } catch (e: Exception) {
                dismiss()
                return
            }
        }
        // If a save reports a null Uri, that null is what gets stored, so a later call finds no
        // cache entry and saves again.
        if (cache[bitmap] == null) {
            ImageUtils.saveImageToAlbum(bitmap!!) {
                cache[bitmap!!] = it
                callback(it)
            }
        } else {
            callback(cache[bitmap])
        }
    }

    override fun dismiss() {
        super.dismiss()
        bitmap?.recycle()
        cache.clear()
    }

    companion object {
        @JvmField
        val CORNER = 16.toDp()

    }
}
