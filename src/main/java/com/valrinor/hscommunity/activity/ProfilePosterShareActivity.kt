/*
 * Shows a swipeable carousel of profile poster pages built from intent extras, and lets the user
 * share the page currently in view as an image saved to the album. onCreate reads the extras and,
 * in a lifecycle coroutine, gets a QR code from the view model, then builds the pages with
 * initImageCover and wires the share targets with initShareList. Each page loads up to four images
 * (background, avatar, front layer, QR); every finished load sets a flag at that page's index in
 * viewModel.successList and hides the placeholder once viewModel.canShare reports the page ready.
 * imageList, successList and the pager position all use the same page index, so successList must
 * be refilled before any listener fires. A share click is honoured only for a ready page: the page
 * is rendered to a bitmap, saved, and the resulting Uri is handed to the chosen share target.
 */
package com.valrinor.hscommunity.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.allemex.businessimpl.common.utils.ImageExUtils
import com.allemex.businessimpl.common.utils.QRCodeUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.ActivityPosterShareBinding
import com.valrinor.hscommunity.databinding.ItemProfilePosterShareBinding
import com.valrinor.hscommunity.model.ProfilePosterShareViewModel
import com.valrinor.hscommunity.model.ProfilePosterShareViewModel.Companion.ProfileShareDataSuccess
import com.valrinor.hsdesigncore.adapter.ShareCollectionAdapter
import com.valrinor.hsdesigncore.share.BbsShareContentInfo
import com.valrinor.hsdesigncore.share.PosterShareHelper
import com.valrinor.hsdesigncore.share.ShareContentData
import com.valrinor.hsdesigncore.utils.HSShareUtils
import com.talvario.android.common.onClick
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.setRoundCorner
import com.talvario.android.common.toBitmap
import com.talvario.android.common.toDp
import com.talvario.android.common.videoCoverV2
import com.talvario.base.components.BaseActivity
import com.talvario.utils.NavUtils
import com.taobao.uikit.extend.feature.view.TUrlImageView
import kotlinx.coroutines.launch

class ProfilePosterShareActivity : BaseActivity() {

    /**
     * The generated binding's static inflate is called by reflection, and setContentView runs
     * inside also, so the content view is set on the first read of binding.
     */
    val binding by lazy {
        (ActivityPosterShareBinding::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityPosterShareBinding)
            .also {
                setContentView(it.root)
            }
    }

    val viewModel by viewModels<ProfilePosterShareViewModel>()

    /**
     * Root views of the poster pages in build order; this list is what the cover pager pages
     * through.
     */
    val imageList: MutableList<RelativeLayout> = mutableListOf()

    /**
     * Side length of the generated QR bitmap in dp, turned into pixels with dpToPx before
     * generation.
     */
    val QR_WIDTH = 116

    /**
     * Poster page size in dp, used only to derive the right and bottom margins of the avatar box.
     */
    val SHARE_IMAGE_WIDTH = 300
    val SHARE_IMAGE_HEIGHT = 400

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is read from the merged extras and data; missing name, id or image become
        // empty strings when passed on.
        val url = NavUtils.mergeExtrasAndData(intent).getString(PROFILE_POSTER_SHARE_TYPE_SHARE_URL)
        val name = NavUtils.mergeExtrasAndData(intent).getString(PROFILE_POSTER_SHARE_TYPE_NAME)
        val userId = NavUtils.mergeExtrasAndData(intent).getString(PROFILE_POSTER_SHARE_TYPE_ID)
        val image = NavUtils.mergeExtrasAndData(intent).getString(PROFILE_POSTER_SHARE_TYPE_IMAGE)
        // A missing or empty share URL, or any exception while fetching the QR code or building
        // the pages, closes the screen.
        if (!TextUtils.isEmpty(url)) {
            lifecycleScope.launch {
                try {
                    val qr = viewModel.getQrCode(url)
                    initImageCover(qr, name ?: "", userId ?: "", image ?: "")
                    initShareList(qr, name ?: "", userId ?: "")
                } catch (e: Exception) {
                    finish()
                }
            }
        } else {
            finish()
        }

        // The close button first plays the rotation and finishes only from the animation's end
        // callback.
        binding.ivClose.onClick {
            closeRotationEven {
                finish()
            }
        }
    }

    fun closeRotationEven(callback: () -> Unit) {
        // Rotates the close icon from 45 to 0 degrees with a bounce over 300 ms; the callback runs
        // in onAnimationEnd, which the adapter also receives after a cancel.
        val rotateAnimator = ObjectAnimator.ofFloat(binding.ivClose, "rotation", 45f, 0f).apply {
            interpolator = BounceInterpolator()

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    callback.invoke()
                }
            })
            duration = 300L
        }

        // 启动动画
        rotateAnimator.start()
    }

    fun initShareList(qrCodeUrl: String?, userName: String, userId: String) {
        binding.rvShare.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = ShareCollectionAdapter(true)
            this.adapter = adapter
            adapter.submitList(ShareContentData.getSharePosterList())
            adapter.clickCallBack = setClickCallBack@{
                // Clicks are ignored until the pages exist and the pager reports a valid position.
                if (binding.cover.srcViewList == null || binding.cover.srcViewList?.isEmpty() == true) {
                    return@setClickCallBack
                }
                if (binding.cover.viewPager.currentItem < 0) {
                    return@setClickCallBack
                }

                val index = binding.cover.viewPager.currentItem
                // The page must have all its loads reported by canShare before it can be rendered;
                // otherwise the busy toast is shown.
                if (viewModel.canShare(index)) {
                    try {
                        val url = NavUtils.mergeExtrasAndData(intent)
                            .getString(PROFILE_POSTER_SHARE_TYPE_SHARE_URL)
                        val biz = NavUtils.mergeExtrasAndData(intent)
                            .getString(PROFILE_POSTER_SHARE_TYPE_BIZ)
                        // The click is tracked before the image is saved; an exception from
                        // tracking or saving shows the busy toast instead.
                        HSShareUtils.posterTrackClickEvent(it,
                            BbsShareContentInfo.CONTENT_TYPE_IMAGE,
                            url ?: "",
                            biz ?: "")
                        // The Uri from the album save goes to the share target that was clicked,
                        // passed in as it.
                        saveImage { uri ->
                            HSShareUtils.shareLocalMedia(it, uri)
                        }
                    } catch (e: Exception) {
                        HSToast.showShort(R.string.The_system_is_currently_too_busy)
                    }
                } else {
                    HSToast.showShort(R.string.The_system_is_currently_too_busy)
                    return@setClickCallBack
                }
            }
        }
    }

    /**
     * Rounds dp to pixels, e.g. 116 dp at density 2.75 gives 319 px.
     */
    fun dpToPx(dps: Int): Int {
        val displayMetrics = resources.displayMetrics
        return Math.round(dps * displayMetrics.density)
    }

    fun initImageCover(
        qrCodeUrl: String?,
        userName: String,
        userId: String,
        imageUrl: String,
    ) {

        // The literal "bitmap" from getQrCode means the QR is drawn locally from the share URL;
        // one bitmap is made and reused on every page, and any other value is loaded as an image
        // URL.
        val qrImage = if (qrCodeUrl == "bitmap") {
            QRCodeUtils.qrCodeBitmap(NavUtils.mergeExtrasAndData(intent)
                .getString(PROFILE_POSTER_SHARE_TYPE_SHARE_URL), dpToPx(QR_WIDTH), dpToPx(QR_WIDTH))
        } else null

        // One flag entry per page is added before that page's loads start, so setXxxSuccess(i)
        // always finds index i.
        viewModel.successList.clear()
        PosterShareHelper.getProfileDataList().forEachIndexed { i, profile ->
            val image = ItemProfilePosterShareBinding.inflate(layoutInflater)

            // Rounded 18 dp outline for display; saveImage removes it while rendering.
            image.root.setOutlineCorner((18).toDp())

            val imageParams = RelativeLayout.LayoutParams(image.ivPosterShowImage.layoutParams)
            // Margins place the avatar at marginX, marginY with size imageWidth by imageHeight,
            // e.g. marginX 100 and imageWidth 100 give a right margin of 300 - 100 - 100 = 100 dp.
            imageParams.setMargins(profile.marginX.toDp(),
                profile.marginY.toDp(),
                (SHARE_IMAGE_WIDTH - profile.marginX - profile.imageWidth).toDp(),
                (SHARE_IMAGE_HEIGHT - profile.marginY - profile.imageHeight).toDp())
            image.ivPosterShowImage.layoutParams = imageParams
            // A radius of half the width makes a square avatar box circular.
            image.ivPosterShowImage.setRoundCorner((profile.imageWidth / 2).toDp())
            image.tvUserName.text = "$userName"
            image.tvUserId.text = "ID:${userId}"

            viewModel.successList.add(ProfileShareDataSuccess())
            image.ivBg.succListener {
                viewModel.setBgSuccess(i)
                if (viewModel.canShare(i)) {
                    image.ivPosterPlaceholder.visibility = View.GONE
                }
                false
            }
            image.ivBg.setImageUrl(profile.bgImage)

            // With no avatar URL the avatar flag is set at once, so the page can still become
            // shareable.
            if (TextUtils.isEmpty(imageUrl)) {
                viewModel.setPosterImageSuccess(i)
                if (viewModel.canShare(i)) {
                    image.ivPosterPlaceholder.visibility = View.GONE
                }
            } else {
                image.ivPosterShowImage.succListener {
                    viewModel.setPosterImageSuccess(i)
                    if (viewModel.canShare(i)) {
                        image.ivPosterPlaceholder.visibility = View.GONE
                    }
                    false
                }
                image.ivPosterShowImage.setImageUrl(imageUrl.videoCoverV2())
            }

            image.ivFront.succListener {
                viewModel.setFrontSuccess(i)
                if (viewModel.canShare(i)) {
                    image.ivPosterPlaceholder.visibility = View.GONE
                }
                false
            }
            image.ivFront.setImageUrl(profile.frontImage)

            image.ivBarCode.run {
                // The local QR bitmap is set synchronously, so its flag is set right away instead
                // of from a load listener.
                if (qrCodeUrl == "bitmap") {
                    this.setImageBitmap(qrImage)
                    viewModel.setQrSuccess(i)
                    if (viewModel.canShare(i)) {
                        image.ivPosterPlaceholder.visibility = View.GONE
                    }
                } else {
                    this.succListener {
                        viewModel.setQrSuccess(i)
                        if (viewModel.canShare(i)) {
                            image.ivPosterPlaceholder.visibility = View.GONE
                        }
                        false
                    }
                    this.setImageUrl(qrCodeUrl)
                }
            }

            imageList.add(image.root)
        }
        binding.cover.setViewList(imageList)
        // While swiping, the avatar and centre block of the current page fade out and those of the
        // next page fade in.
        binding.cover.setOnPageScrolledListener { position, positionOffset ->
            if ((binding.cover.srcViewList == null) || (binding.cover.srcViewList?.isEmpty()
                    ?: true) || position >= (binding.cover.srcViewList?.size ?: 0)
            ) {
                return@setOnPageScrolledListener
            }
            val srcViewList = binding.cover.srcViewList ?: return@setOnPageScrolledListener
            val smallScaleRatio: Float = 0.95f
            // Fade the current page out and the next page in while scrolling
            val smallScale: Float = (1 - positionOffset * 3) * smallScaleRatio + (1 - smallScaleRatio)
            srcViewList[position]?.findViewById<TUrlImageView>(R.id.ivPosterShowImage)?.alpha =
                smallScale
            srcViewList[position]?.findViewById<View>(R.id.llPosterCenter)?.alpha = smallScale

            // The last page has no following page to fade in.
            if (position >= srcViewList.size - 1) {
                return@setOnPageScrolledListener
            }
            // Mirrors the fade-out: an offset of 0 gives 0.05, 0.2 gives 0.62, and 1/3 gives 1.0.
            val largeScale: Float =
                (1 - smallScaleRatio) + positionOffset * 3 * smallScaleRatio
            srcViewList[position + 1]?.findViewById<TUrlImageView>(R.id.ivPosterShowImage)?.alpha =
                largeScale
            srcViewList[position + 1]?.findViewById<View>(R.id.llPosterCenter)?.alpha = largeScale
        }
    }

    /**
     * Uses the same empty-list and position checks as the click handler, so the page it renders is
     * the one the click checked.
     */
    fun saveImage(callback: (Uri?) -> Unit) {
        if (binding.cover.srcViewList == null || binding.cover.srcViewList?.isEmpty() == true) {
            return
        }
        if (binding.cover.viewPager.currentItem < 0) {
            return
        }
        val index = binding.cover.viewPager.currentItem
        val view = binding.cover.srcViewList?.get(index)
        // Corners are cleared before rendering so the bitmap is a full rectangle, then the 18 dp
        // outline is restored whether or not a bitmap was made.
        view?.setOutlineCorner((0).toDp())
        val bitmap = if (view != null) {
            view.toBitmap()
        } else {
            null
        }
        view?.setOutlineCorner((18).toDp())
        // With no view or bitmap the callback is never called, so nothing is shared.
        bitmap?.let {
            ImageExUtils.saveImageToAlbum(it) { uri ->
                callback(uri)
            }
        }
    }

    /**
     * Intent keys this screen reads; the share URL is required, and the rest fall back to empty
     * strings.
     */
    companion object {
        /**
         * {
         *      PROFILE_POSTER_SHARE_TYPE_SHARE_URL: String,
         *      PROFILE_POSTER_SHARE_TYPE_NAME: String,
         *      PROFILE_POSTER_SHARE_TYPE_ID: String,
         *      PROFILE_POSTER_SHARE_TYPE_IMAGE: String,
         *      PROFILE_POSTER_SHARE_TYPE_BIZ: String,
         * }
         */
        const val PROFILE_POSTER_SHARE_TYPE_SHARE_URL: String = "PROFILE_POSTER_SHARE_TYPE_SHARE_URL"
        const val PROFILE_POSTER_SHARE_TYPE_NAME: String = "PROFILE_POSTER_SHARE_TYPE_NAME"
        const val PROFILE_POSTER_SHARE_TYPE_ID: String = "PROFILE_POSTER_SHARE_TYPE_ID"
        const val PROFILE_POSTER_SHARE_TYPE_IMAGE: String = "PROFILE_POSTER_SHARE_TYPE_IMAGE"
        const val PROFILE_POSTER_SHARE_TYPE_BIZ: String = "PROFILE_POSTER_SHARE_TYPE_BIZ"
    }
}
