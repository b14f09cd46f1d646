/*
 * Shows a swipeable set of share posters built from the PosterShareData passed in the intent, and
 * lets the user share the visible one to a chosen target. onCreate fetches a QR code through
 * PosterShareViewModel, then initImageCover builds one page per PosterShareHelper entry and
 * initShareList fills the row of share targets, both only after that result arrives. Each page
 * reports its image loads to the view model, whose canShare decides whether that page is ready. A
 * share tap renders the current page to a bitmap in saveImage, saves it to the album and passes
 * the URI on to HSShareUtils.
 */
package com.valrinor.hscommunity.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.allemex.businessimpl.common.utils.ImageExUtils
import com.allemex.businessimpl.common.utils.QRCodeUtils
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.ActivityPosterShareBinding
import com.valrinor.hscommunity.databinding.ItemPosterShareBinding
import com.valrinor.hscommunity.model.PosterShareViewModel
import com.valrinor.hsdesigncore.adapter.ShareCollectionAdapter
import com.valrinor.hsdesigncore.share.PosterShareData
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

class PosterShareActivity : BaseActivity() {
    // Inflates the layout and sets it as content view on first access
    private val binding: ActivityPosterShareBinding by lazy {
        ActivityPosterShareBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private val viewModel by viewModels<PosterShareViewModel>()
    /**
     * Page root views in PosterShareHelper.getDataList() order, so pager position i,
     * viewModel.successList[i] and getDataList()[i] all refer to the same poster.
     */
    private val imageList = mutableListOf<RelativeLayout>()
    /**
     * Side length in dp of a locally generated QR code; dpToPx turns it into pixels.
     */
    private val QR_WIDTH = 100
    /**
     * Width and height in dp of the design frame the poster image sits in; initImageCover derives
     * the right and bottom margins from them.
     */
    private val SHARE_IMAGE_WIDTH = 300
    private val SHARE_IMAGE_HEIGHT = 400
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val posterShareData =
            NavUtils.mergeExtrasAndData(intent).getSerializableEx("POSTER_SHARE_DATA", PosterShareData::class.java)
        // Missing poster data or an empty share URL both close the screen, since there is nothing
        // to encode in the QR code.
        if (posterShareData == null) {
            finish()
        } else {
            if (!TextUtils.isEmpty(posterShareData.shareUrl)) {
                // Pages and share targets are built only after getQrCode returns, so the share row
                // stays empty until the pager has pages; any exception from the fetch or the setup
                // closes the screen.
                lifecycleScope.launch {
                    try {
                        val ret = viewModel.getQrCode(posterShareData.shareUrl)
                        initImageCover(posterShareData, ret)
                        initShareList(posterShareData)
                    } catch (e: Exception) {
                        finish()
                    }
                }
            } else {
                finish()
            }
        }
        // Attached on every path, even after finish(); this may be the first binding access, which
        // inflates and sets the layout.
        binding.ivClose.onClick {
            closeRotationEven {
                finish()
            }
        }
    }

    /**
     * Turns the close icon from 45 degrees back to 0 with a bounce over 300 ms and calls callback
     * only when the animation ends, so finish() waits for it.
     */
    private fun closeRotationEven(callback: () -> Unit) {
        val animator = ObjectAnimator.ofFloat(binding.ivClose, "rotation", 45f, 0f)
        animator.interpolator = BounceInterpolator()
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                callback()
            }
        })
        animator
            .setDuration(300)
            .start()
    }


    private fun initShareList(posterShareData: PosterShareData) {
        binding.rvShare.layoutManager = LinearLayoutManager(binding.rvShare.context, LinearLayoutManager.HORIZONTAL, false)
        val shareAdapter = ShareCollectionAdapter(true)
        binding.rvShare.adapter = shareAdapter
        shareAdapter.submitList(ShareContentData.getSharePosterList())
        // A tap does nothing when the pager has no pages, and a page whose images are not all
        // loaded shows the busy toast instead of sharing.
        shareAdapter.clickCallBack = setClickCallBack@{ shareData ->
            if (binding.cover.srcViewList != null && binding.cover.srcViewList!!.isNotEmpty() && binding.cover.viewPager.currentItem >= 0) {
                val currentPos = binding.cover.viewPager.currentItem
                if (!viewModel.canShare(currentPos)) {
                    HSToast.showShort(R.string.The_system_is_currently_too_busy)
                    return@setClickCallBack
                }
                try {
                    // Tracking uses the helper entry at the same index as the visible pager page.
                    HSShareUtils.trackClickPosterShareEvent(posterShareData, shareData, PosterShareHelper.getDataList()[currentPos])
                    // Sharing runs once the album save hands back a URI; only exceptions raised
                    // before saveImage returns reach the catch and show the busy toast.
                    saveImage { uri, bitmap ->
                        HSShareUtils.shareLocalMedia(
                            shareData,
                            uri = uri,
                            title = posterShareData.title,
                            fullName = posterShareData.fullName,
                            bitmap = bitmap
                        )
                    }
                } catch (e: Exception) {
                    HSToast.showShort(R.string.The_system_is_currently_too_busy)
                }
            }
        }
    }

    /**
     * Rounds density times dp, e.g. 100 dp at density 2.75 gives 275 px.
     */
    private fun dpToPx(dps: Int): Int {
        return Math.round(resources.displayMetrics.density * dps)
    }

    private fun initImageCover(posterShareData: PosterShareData, qrCodeUrl: String?) {

        // When getQrCode returns the literal "bitmap", the code is drawn locally from shareUrl as
        // a QR_WIDTH-dp square and this one bitmap is reused on every page; any other value is
        // loaded as an image URL.
        val qrBitmap = if (qrCodeUrl == "bitmap") {
            QRCodeUtils.qrCodeBitmap(posterShareData.shareUrl, dpToPx(QR_WIDTH), dpToPx(QR_WIDTH))
        } else {
            null
        }
        val dataList = PosterShareHelper.getDataList()
        // Rebuilt so that entry i tracks the load state of page i, one entry being added per loop
        // pass.
        viewModel.successList.clear()
        for (i in dataList.indices) {
            viewModel.successList.add(PosterShareViewModel.Companion.ShareDataSuccess())
            val itemPosterShareView = ItemPosterShareBinding.inflate(layoutInflater)
            itemPosterShareView.root.setOutlineCorner(18.toDp())
            //图片的展示区
            val layoutParams = RelativeLayout.LayoutParams(itemPosterShareView.ivPosterShowImage.layoutParams)
            // Places the image inside the 300 by 400 dp frame: with marginX 20, imageWidth 260,
            // marginY 30 and imageHeight 250 the margins are left 20, top 30, right 300 - 20 - 260
            // = 20 and bottom 400 - 30 - 250 = 120.
            layoutParams.setMargins(
                dataList[i].marginX.toDp(), dataList[i].marginY.toDp(),
                (SHARE_IMAGE_WIDTH - dataList[i].marginX - dataList[i].imageWidth).toDp(),
                (SHARE_IMAGE_HEIGHT - dataList[i].marginY - dataList[i].imageHeight).toDp()
            )
            itemPosterShareView.ivPosterShowImage.layoutParams = layoutParams
            // A local QR bitmap counts as loaded at once, while a remote one is counted in its
            // success listener.
            if (qrCodeUrl == "bitmap") {
                itemPosterShareView.ivBarCode.setImageBitmap(qrBitmap)
                viewModel.setQrSuccess(i)
                if (viewModel.canShare(i)) {
                    itemPosterShareView.ivPosterPlaceholder.visibility = View.GONE
                }
            } else {
                itemPosterShareView.ivBarCode.setRoundCorner(2.toDp())
                itemPosterShareView.ivBarCode.succListener {
                    viewModel.setQrSuccess(i)
                    if (viewModel.canShare(i)) {
                        itemPosterShareView.ivPosterPlaceholder.visibility = View.GONE
                    }
                    false
                }
                itemPosterShareView.ivBarCode.setImageUrl(qrCodeUrl)
            }
            itemPosterShareView.ivAvatar.setRoundCorner(30.toDp())
            itemPosterShareView.tvUserName.text = posterShareData.fullName
            val user_id = "ID:${posterShareData.valrinorId}"
            itemPosterShareView.tvUserId.text = user_id
            // Each success listener marks one image of page i and hides the placeholder only when
            // canShare(i) reports the page complete, so whichever load finishes last reveals the
            // poster.
            itemPosterShareView.ivBg.succListener {
                viewModel.setBgSuccess(i)
                if (viewModel.canShare(i)) {
                    itemPosterShareView.ivPosterPlaceholder.visibility = View.GONE
                }
                false
            }
            itemPosterShareView.ivFront.succListener {
                viewModel.setFrontSuccess(i)
                if (viewModel.canShare(i)) {
                    itemPosterShareView.ivPosterPlaceholder.visibility = View.GONE
                }
                false
            }
            itemPosterShareView.ivPosterShowImage.succListener {
                viewModel.setPosterImageSuccess(i)
                if (viewModel.canShare(i)) {
                    itemPosterShareView.ivPosterPlaceholder.visibility = View.GONE
                }
                false
            }
            itemPosterShareView.ivAvatar.succListener {
                viewModel.setAvatarSuccess(i)
                if (viewModel.canShare(i)) {
                    itemPosterShareView.ivPosterPlaceholder.visibility = View.GONE
                }
                false
            }
            // Each URL is set after its listener, so a load that completes at once is counted.
            itemPosterShareView.ivPosterShowImage.setImageUrl(posterShareData.image.videoCoverV2())
            itemPosterShareView.ivBg.setImageUrl(dataList[i].bgImage)
            itemPosterShareView.ivFront.setImageUrl(dataList[i].frontImage)
            itemPosterShareView.ivAvatar.setImageUrl(posterShareData.avatar)
            imageList.add(itemPosterShareView.root)
        }
        binding.cover.setViewList(imageList)
        // While swiping, the page at position fades out and the page at position + 1 fades in;
        // only the poster image and the bottom bar change alpha, and both reach their end values
        // within the first third of the swipe.
        binding.cover.setOnPageScrolledListener { position, positionOffset ->
            if (binding.cover.srcViewList != null && binding.cover.srcViewList!!.isNotEmpty() && position < binding.cover.srcViewList!!.size) {
                val nextViewIVImage: TUrlImageView? = binding.cover.srcViewList!![position]?.findViewById(R.id.ivPosterShowImage)
                val nextViewLLPosterBottom: View? = binding.cover.srcViewList!![position]?.findViewById(R.id.llPosterBottom)
                // At offset 0 this is 1.0, at 0.2 it is 0.05 + 0.95 * 0.4 = 0.43, and at 1/3 it
                // reaches 0.05.
                val alpha = (1 - 0.95f) + 0.95f * (1 - 3 * positionOffset)
                nextViewIVImage?.alpha = alpha
                nextViewLLPosterBottom?.alpha = alpha
                if (position < binding.cover.srcViewList!!.size - 1) {
                    val currentViewIVImage: TUrlImageView? = binding.cover.srcViewList!![position + 1]?.findViewById(R.id.ivPosterShowImage)
                    val currentViewLLPosterBottom: View? = binding.cover.srcViewList!![position + 1]?.findViewById(R.id.llPosterBottom)
                    // The incoming page mirrors it: 0.05 at offset 0, 0.05 + 0.95 * 0.6 = 0.62 at
                    // 0.2, and 1.0 at 1/3.
                    currentViewIVImage?.alpha = (1 - 0.95f) + 0.95f * (3 * positionOffset)
                    currentViewLLPosterBottom?.alpha = (1 - 0.95f) + 0.95f * (3 * positionOffset)
                }
            }
        }
    }

    /**
     * Renders the current pager page to a bitmap, saves it to the album and passes the resulting
     * URI together with the bitmap to callback; when there are no pages or rendering yields null,
     * callback is never called.
     */
    private fun saveImage(callback: (uri: Uri?, bitmap: Bitmap?) -> Unit) {
        if (binding.cover.srcViewList != null && binding.cover.srcViewList!!.isNotEmpty() && binding.cover.viewPager.currentItem >= 0) {
            val currentPos = binding.cover.viewPager.currentItem
            val shareView = binding.cover.srcViewList!![currentPos]
            //制作长图时，取消圆角；否则出现圆角四周很白。
            shareView?.setOutlineCorner(0.toDp())
            val bitmap = shareView?.toBitmap()
            //加回去
            shareView?.setOutlineCorner(18.toDp())
            if (bitmap != null) {
                ImageExUtils.saveImageToAlbum(bitmap) { uri ->
                    callback.invoke(uri, bitmap)
                }
            }
        }
    }

    companion object {
    }
}
