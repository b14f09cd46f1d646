/*
 * Shows the images of one gallery in a swipeable pager, with like, favourite, share, full-screen
 * and template controls. The gallery arrives as a JSON string in the intent and is parsed into
 * data. Each image gets a page fragment in fragmentList, and the adapter serves those fragments by
 * position. Page changes move the indicator, rewrite the counter and ask the fragment to refresh.
 * The view model's like and favourite flows drive the icons and counts, and its pureGalleryIndex
 * carries the 1-based current page across the orientation switch that the full-screen button
 * starts and finish undoes.
 */
package com.valrinor.hscommunity.detail

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.valrinor.hscommunity.CommunityManager
import com.valrinor.hscommunity.R
import com.valrinor.hscommunity.databinding.ActivityPureGalleryPreviewBinding
import com.valrinor.hscommunity.detail.utils.RealTopicDetailUtils
import com.valrinor.hscommunity.detail.viewmodel.TopicDetailViewModel
import com.valrinor.hsdesigncore.bean.PureMediaData
import com.valrinor.hsdesigncore.manager.HSLikeAnimManager
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity
import com.talvario.utils.NavUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class PureGalleryPreviewActivity : BaseActivity() {

    // Inflates the layout and sets it as the content view on first access
    val binding by lazy {
        ActivityPureGalleryPreviewBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    /**
     * Non-null once onCreate gets past parsing, because a null result or an exception finishes the
     * activity first; the later !! reads depend on that.
     */
    var data: PureMediaData? = null
        private set
    /**
     * The raw JSON is kept so that every page fragment receives the same whole-gallery string.
     */
    private var dataString: String? = null

    /**
     * Read from the intent key "bizType" on first access; an empty value leaves the field null, so
     * the lookup runs again on each later read. A non-empty value must be an integer string, since
     * toInt throws otherwise.
     */
    var bizType: Int? = null
        get() {
            if (field == null) {
                val value = NavUtils.getKeyValueCompatData(
                    NavUtils.mergeExtrasAndData(intent),
                    "bizType", ""
                )
                if (!TextUtils.isEmpty(value)) {
                    field = value?.toInt()
                }
            }
            return field
        }
        private set

    val viewModel by viewModels<TopicDetailViewModel>()

    /**
     * One fragment per image, with list index equal to pager position; createFragment fills it
     * before the adapter is attached.
     */
    val fragmentList = mutableListOf<PureMediaItemFragment>()

    /**
     * Set by onConfigurationChanged; while true, updatePageData keeps the full-screen button
     * hidden.
     */
    private var isLandScape = false

    //噶了
    private val NO_FAV_MODE = true

    companion object {}

    /**
     * Parsing and view setup share one try, so a bad intent finishes the activity and returns
     * before the collectors and click handlers are registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            dataString = NavUtils.getKeyValueCompatData(
                NavUtils.mergeExtrasAndData(intent),
                "pureMediaData", ""
            )
            data = JSON.parseObject(dataString, PureMediaData::class.java)
            if (data == null) {
                finish()
                return
            }
            initView()
        } catch (e: Exception) {
            finish()
            return
        }
        collectEvent()
        clickEvent()
    }

    private fun collectEvent() {
        // Null like states are ignored. A liked state clears the tint so the drawable keeps its
        // own colours, and an unliked one is tinted white. A zero count hides the text but keeps
        // its space.
        lifecycleScope.launch {
            viewModel.likeStatusModelFlow.collectLatest {
                if (it != null) {
                    binding.ivLike.setImageResource(if (it.isLiked) R.drawable.hs_icon_like_selected else R.drawable.hs_icon_like)
                    binding.ivLike.imageTintList =
                        if (it.isLiked) null else ColorStateList.valueOf(Color.WHITE)
                    binding.tvLike.visibility = if (it.likeCount > 0) View.VISIBLE else View.INVISIBLE
                    binding.tvLike.text = HSFormatUtils.formatAmount(it.likeCount)
                    JSONObject()
                        .put("liked", it.isLiked)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.communityFavModelFlow.collectLatest {
                if (it != null) {
                    binding.ivFav.setImageResource(if (it.isFav) R.drawable.hs_icon_fav_new_selected else R.drawable.hs_icon_fav_new)
                    binding.ivFav.imageTintList =
                        if (it.isFav) null else ColorStateList.valueOf(Color.WHITE)
                    val count = it.count
                    binding.tvFav.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
                    binding.tvFav.text = HSFormatUtils.formatAmount(count)
                    // addToBoard shows a popup anchored at vToastPos.
                    if (it.addToBoard) {
                        CommunityManager.showToastCollectedPopup(it, binding.vToastPos)
                    }
                }
            }
        }
    }

    private fun clickEvent() {
        binding.llFav.onClick {
            viewModel.favEven()
        }
        // The animation depends on the flow value read right after likeEven, so it plays only if
        // that value already shows liked.
        binding.llLike.onClick {
            if (viewModel.likeStatusModelFlow.value != null) {
                viewModel.likeEven()
                viewModel.likeStatusModelFlow.value?.let {
                    if (it.isLiked) {
                        HSLikeAnimManager.animView(binding.ivLike)
                    }
                }
            }
        }
    }

    private fun initView() {
        createFragment()
        val adapter = getFragmentStateAdapter()
        binding.viewpager.adapter = adapter
        // Keeps up to 20 pages on each side of the current one alive, which in practice holds most
        // of a small gallery in memory.
        binding.viewpager.offscreenPageLimit = 20
        binding.indicator.visibility = if (data!!.images.size > 1) View.VISIBLE else View.GONE
        binding.indicator.setTotalCount(data!!.images.size)
        // The indicator starts at data.index, the 0-based image the gallery was opened on.
        binding.indicator.initInvalidateTotal(data!!.index, data!!.images.size)
        binding.viewpager.registerOnPageChangeCallback(vpChangeListener)
        binding.imgClose.onClick {
            finish()
        }
        // Saves the current page as 1-based and forces landscape. onConfigurationChanged then
        // jumps back to that page after the rotation.
        binding.llFull?.onClick {
            viewModel.pureGalleryIndex = binding.viewpager.currentItem + 1
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        binding.llShare.onClick {
            // The pager position indexes images directly, because pages and images line up one to
            // one.
            val imgData =
                if (data != null && data!!.images != null) data!!.images!![binding.viewpager.currentItem] else null
            if (imgData != null) {
                viewModel.doShareMedia(imgData.url, imgData.type)
            }
        }
        // After 200 ms the counter is set to index + 1, that fragment is refreshed, and the pager
        // jumps there without animation. data.index must lie in 0 until images.size.
        binding.viewpager.postDelayed({
            updatePageData(data!!.index + 1, data!!.images.size)
            fragmentList[data!!.index].updateDetail()
            binding.viewpager.setCurrentItem(data!!.index, false)
        }, 200)

        if (NO_FAV_MODE) {
            binding.llFav.visibility = View.GONE
        }

        templateFun()
    }

    /**
     * The template button is shown and wired only when the intent carries a non-empty template id.
     */
    private fun templateFun() {
        val templateId = NavUtils.getKeyValueCompatData(
            NavUtils.mergeExtrasAndData(intent),
            "pureMediaTemplateId", ""
        )
        if (templateId.isNullOrEmpty().not()) {//复刻模板按钮
            binding.tvAiCopilot.visibility = View.VISIBLE
            binding.tvAiCopilot.onClick {
                RealTopicDetailUtils.gotoAiCopilot(sampleId = templateId)
            }
        }
    }

    /**
     * If an orientation was forced, the first call restores the unspecified orientation and saves
     * the page instead of closing. The next call then finishes. Example: closing in landscape
     * rotates back first, and closing again ends the activity.
     */
    override fun finish() {
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            viewModel.pureGalleryIndex = binding.viewpager.currentItem + 1
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            super.finish()
        }
    }

    private val vpChangeListener: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // position is 0-based, so the counter shows position + 1; position 2 of 5 images
                // reads "3/5".
                binding.indicator.setCurIndex(position)
                updatePageData(position + 1, data!!.images.size)
                fragmentList[position].updateDetail()
            }
        }

    private fun createFragment() {
        for (index in 0 until data!!.images.size) {
            // Each page gets its index plus the whole gallery JSON, not a single image.
            // Reuses the page fragment the pager restored after recreation, if there is one.
            fragmentList.add(
                supportFragmentManager.findFragmentByTag("f$index") as? PureMediaItemFragment
                    ?: PureMediaItemFragment.newInstance(index, dataString ?: "")
            )
        }
    }

    /**
     * The adapter returns the prebuilt fragments instead of creating new ones, so createFragment
     * must run before this adapter is attached.
     */
    private fun getFragmentStateAdapter(): FragmentStateAdapter {
        return object : FragmentStateAdapter(this@PureGalleryPreviewActivity) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
    }

    /**
     * curIndex is 1-based, and the image at curIndex - 1 decides the full-screen button. The
     * button shows only when the ratio "w:h" has a width larger than its height. For example,
     * "16:9" shows it, while "9:16" or "1:1" hides it. Any parsing error is swallowed, which
     * leaves the button's visibility as it was.
     */
    private fun updatePageData(curIndex: Int, totalIndex: Int) {
        binding.tvPage.text = StringBuffer().append(curIndex).append("/").apply {
            append(totalIndex)
        }
        try {
            val dataItem =
                if (data == null || data!!.images == null) null else data!!.images!![curIndex - 1]
            val isSp = if (dataItem == null || dataItem.ratio.isNullOrEmpty()) {
                false
            } else {
                val ratios = dataItem.ratio!!.split(":")
                ratios.size > 1 && ratios[0].toInt() > ratios[1].toInt()
            }
            binding.llFull?.visibility = if (isSp) View.VISIBLE else View.GONE
            if (isLandScape) {
                binding.llFull?.visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }

    /**
     * initBizData runs only when bizType resolved. The counter uses the saved pureGalleryIndex
     * when it is above -1, and otherwise uses the opening index + 1.
     */
    override fun onResume() {
        super.onResume()
        if (null != bizType) {
            viewModel.initBizData()
        }
        if (data != null) {
            val page = if (viewModel.pureGalleryIndex > -1)
                viewModel.pureGalleryIndex else data!!.index + 1
            updatePageData(page, data!!.images.size)
        }
    }

    /**
     * When a page was saved (pureGalleryIndex > 0), the pager returns to position pureGalleryIndex
     * - 1 and the counter is rewritten. For example, a saved 3 selects position 2 and shows "3/n".
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        try {
            if (viewModel.pureGalleryIndex > 0) {
                binding.viewpager.setCurrentItem(viewModel.pureGalleryIndex - 1, false)
                if (data != null) {
                    val page = if (viewModel.pureGalleryIndex > -1)
                        viewModel.pureGalleryIndex else data!!.index + 1
                    updatePageData(page, data!!.images.size)
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }
}
