/*
 * Shows a poster card built from intent extras (share url, title, poster image, colors) with a QR
 * code for the url, and shares a snapshot of that card through a horizontal list of share targets.
 * onCreate finishes early when the url is empty; otherwise initImageCover wires the QR flow,
 * background image and colors, and initShareList wires the share clicks. The QR load and the
 * background load each report success to the view model, and after each report the placeholder is
 * hidden once canShare() is true. A share click also checks canShare() first, then renders the
 * card to a bitmap, saves it to the album and hands the resulting Uri to the share helper.
 */
package com.valrinor.hscommunity.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.common.utils.ImageExUtils
import com.allemex.businessimpl.common.utils.QRCodeUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.ActivitySinglePosterShareBinding
import com.valrinor.hscommunity.model.SinglePosterShareViewModel
import com.valrinor.hsdesigncore.adapter.ShareCollectionAdapter
import com.valrinor.hsdesigncore.share.BbsShareContentInfo
import com.valrinor.hsdesigncore.share.ShareContentData
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.talvario.android.common.*
import com.talvario.base.components.BaseActivity
import com.talvario.utils.NavUtils
import kotlinx.coroutines.launch

class SinglePosterShareActivity : BaseActivity() {
    /**
     * The first access inflates the layout and calls setContentView, so the screen content appears
     * when onCreate first touches binding.
     */
    val binding by lazy {
        ActivitySinglePosterShareBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    val viewModel: SinglePosterShareViewModel by viewModels()

    companion object {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each extra is read through a fresh mergeExtrasAndData call, so values come from both the
        // intent extras and its data.
        val intentUrl = NavUtils.mergeExtrasAndData(intent).getString("SINGLE_POSTER_SHARE_TYPE_SHARE_URL")
        val title = NavUtils.mergeExtrasAndData(intent).getString("SINGLE_POSTER_SHARE_TYPE_TITLE")
        val poster = NavUtils.mergeExtrasAndData(intent).getString("SINGLE_POSTER_SHARE_TYPE_IMAGE")
        // An empty or null url finishes the activity, but execution continues and the close button
        // below is still wired.
        if (TextUtils.isEmpty(intentUrl)) {
            finish()
        } else {
            // Any exception during setup is caught and ignored, so only the steps that ran before
            // it take effect.
            try {
                initImageCover(intentUrl, title, poster)
                initShareList(intentUrl)
            } catch (e: Exception) {
            }
        }

        binding.ivClose.onClick {
            // finish() is deferred until the rotation animation ends, so the close animation plays
            // fully first.
            closeRotationEven {
                finish()
            }
        }
    }


    fun closeRotationEven(callback: () -> Unit) {
        // Rotates the close icon from 45 to 0 degrees over 300 ms with a bounce, and invokes the
        // callback in onAnimationEnd.
        val objectAnimator = ObjectAnimator.ofFloat(binding.ivClose, "rotation", 45f, 0f)
        objectAnimator.interpolator = BounceInterpolator()
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                callback()
            }
        })
        objectAnimator.setDuration(300).start()
    }

    fun initShareList(intentUrl: String?) {
        binding.rvShare.run {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val shareCollectionAdapter = ShareCollectionAdapter(true)
            this.adapter = shareCollectionAdapter
            shareCollectionAdapter.submitList(ShareContentData.getSharePosterList())
            // The clicked share item arrives as it and is used both for the click tracking and as
            // the share target; clicks before canShare() is true only show the busy toast.
            shareCollectionAdapter.clickCallBack = {
                if (viewModel.canShare()) {
                    try {
                        val bizType =
                            NavUtils.mergeExtrasAndData(intent).getString("SINGLE_POSTER_SHARE_TYPE_BIZ")
                        val bizId =
                            NavUtils.mergeExtrasAndData(intent).getString("SINGLE_POSTER_SHARE_TYPE_BIZ_ID")
                        // Tracking is sent before the image is saved, with missing biz extras and
                        // url passed as empty strings.
                        HSShareUtils.posterTrackClickEvent(
                            it,
                            BbsShareContentInfo.CONTENT_TYPE_IMAGE,
                            intentUrl ?: "",
                            bizType ?: "",
                            null, bizId ?: ""
                        )
                        // The Uri from saving may be null and is forwarded unchanged to
                        // shareLocalMedia.
                        saveImage { uri ->
                            HSShareUtils.shareLocalMedia(it, uri)
                        }
                    } catch (e: Exception) {
                        // A failure in tracking or saving shows the same busy toast as the
                        // not-ready case below.
                        HSToast.showShort(R.string.The_system_is_currently_too_busy)
                    }
                } else {
                    HSToast.showShort(R.string.The_system_is_currently_too_busy)
                }
            }
        }
    }

    fun initImageCover(intentUrl: String?, title: String?, poster: String?) {
        // The collector is started before getQrCode is requested further down, and it runs for the
        // activity's lifecycle scope.
        lifecycleScope.launch {
            viewModel.qrCodeUrlFlow.collect {
                binding.ivQrCode.apply {
                    if (it == "bitmap") {
                        // No QR image url available: render the code locally from the share url
                        if (!TextUtils.isEmpty(intentUrl)) {
                            // The locally generated code is 52 by 52 pixels and counts as a
                            // successful QR load right away.
                            val bitmap = QRCodeUtils.qrCodeBitmap(intentUrl, 52, 52)
                            setImageBitmap(bitmap)
                            viewModel.setQrSuccess()
                            if (viewModel.canShare()) {
                                binding.ivPosterPlaceholder.visibility = View.GONE
                            }
                        }
                    } else {
                        // The listener is set before setImageUrl, so QR success is recorded only
                        // after the remote image has loaded.
                        succListener { _ ->
                            viewModel.setQrSuccess()
                            if (viewModel.canShare()) {
                                binding.ivPosterPlaceholder.visibility = View.GONE
                            }
                            false
                        }
                        setImageUrl(it)
                    }
                    // Applied in both branches, to locally drawn and remotely loaded codes alike.
                    setRoundCorner(2)
                }
            }
        }
        if (!TextUtils.isEmpty(intentUrl)) {
            viewModel.getQrCode(intentUrl)
        }
        binding.tvTitle.text = title
        // The card uses 18 dp corners on screen; saveImage drops them to 0 only while capturing.
        binding.rlBigCard.setOutlineCorner(18.toDp())
        binding.ivCardBg.run {
            // The listener is attached before the load starts so a completed load is always
            // reported.
            succListener {
                ivCardBgSuccess()
                false
            }
            // With no poster, the background counts as loaded at once so sharing is not blocked
            // waiting for an image.
            if (TextUtils.isEmpty(poster)) {
                ivCardBgSuccess()
            } else {
                setImageUrl(poster?.singlePoster())
            }
        }
        setColorString()
    }

    /**
     * Shared by both background paths: records background success and hides the placeholder if
     * sharing is now allowed.
     */
    fun ivCardBgSuccess() {
        viewModel.setBgSuccess()
        if (viewModel.canShare()) {
            binding.ivPosterPlaceholder.visibility = View.GONE
        }
    }

    /**
     * Colors arrive as "r,g,b" decimal strings; nothing here changes unless both strings are
     * non-empty, and the description text is picked by whether the biz type is "6".
     */
    fun setColorString() {
        val bgColorStr = NavUtils.mergeExtrasAndData(intent).getString("SINGLE_POSTER_SHARE_TYPE_MAIN_COLOR")
        val textColorStr =
            NavUtils.mergeExtrasAndData(intent).getString("SINGLE_POSTER_SHARE_TYPE_FONT_COLOR")
        if (!TextUtils.isEmpty(bgColorStr) && !TextUtils.isEmpty(textColorStr)) {
            binding.tvDescription.text = if ("6" == (NavUtils.mergeExtrasAndData(intent).getString(
                    "SINGLE_POSTER_SHARE_TYPE_BIZ"
                ))
            )
                getString(R.string.app_poster_share_2)
            else
                getString(R.string.app_poster_share_1)
            // A non-numeric component throws and is swallowed here, so text colors already applied
            // stay while the background step is skipped.
            kotlin.runCatching {
                textColorStr?.let {
                    val textColors = it.split(",")
                    // Only exactly three parts are used; "240,240,240" averages 240 > 128 and gets
                    // the white logo, while "129,128,128" gives 385 / 3 = 128 with integer
                    // division and gets the black one.
                    if (textColors.size == 3) {
                        val color =
                            Color.rgb(
                                textColors[0].toInt(),
                                textColors[1].toInt(),
                                textColors[2].toInt()
                            )
                        // Light text color gets the white logo, dark text color the black one
                        if ((textColors[0].toInt() + textColors[1].toInt() + textColors[2].toInt()) / 3 > 128) {
                            binding.ivLogo.setImageResource(R.drawable.ic_poster_valrinor_logo_white)
                        } else {
                            binding.ivLogo.setImageResource(R.drawable.ic_poster_valrinor_logo_black)
                        }
                        binding.tvTitle.setTextColor(color)
                        // The description uses the same color at alpha 204, about 80 percent
                        // opacity, while the title stays fully opaque.
                        val textColor = Color.argb(
                            204,
                            textColors[0].toInt(),
                            textColors[1].toInt(),
                            textColors[2].toInt()
                        )
                        binding.tvDescription.setTextColor(textColor)
                    }
                }
                bgColorStr?.let {
                    val bgColors = it.split(",")
                    if (bgColors.size == 3) {
                        val bgColor =
                            Color.rgb(bgColors[0].toInt(), bgColors[1].toInt(), bgColors[2].toInt())
                        // The background card gets the same 18 dp corners as the big card.
                        binding.rlBgCard.setBackgroundColor(bgColor)
                        binding.rlBgCard.setOutlineCorner(18.toDp())
                    }
                }
            }
        }
    }

    fun saveImage(callback: (Uri?) -> Unit) {
        // Corners are cleared before toBitmap so the saved image has square edges, then restored
        // to 18 dp for display.
        binding.rlBigCard.setOutlineCorner(0.toDp())
        val bitmap: Bitmap = binding.rlBigCard.toBitmap()
        binding.rlBigCard.setOutlineCorner(18.toDp())
        // The callback receives whatever Uri the album save reports, which the share click
        // forwards on.
        ImageExUtils.saveImageToAlbum(bitmap) {
            callback(it)
        }
    }

}
