/*
 * Shows the media items passed in the launching intent in a swipeable pager, one item fragment per
 * entry, and wires delete, download, watermark-removal and generate-video actions to the current
 * item. initView reads the serialized PureMediaData and builds every fragment up front into
 * fragmentList, which the adapter then serves by position. The indicator's curIndex marks the
 * current item, and setFunBtn and all button handlers read it. Delete and generate-video send the
 * current item back as JSON under "data" with result codes 101 and 104 and close the screen.
 */
package com.valrinor.hsprofile.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.allemex.businessimpl.uikit.HSDialogKit
import com.valrinor.hsdesigncore.bean.PureMediaData
import com.valrinor.hsprofile.databinding.HsMediaActivityPreviewBinding
import com.valrinor.hsprofile.fragment.HSMediaPreviewItemFragment
import com.valrinor.hsprofile.model.HSMediaPreviewViewModel
import com.talvario.android.common.onClick
import com.talvario.android.common.stringRes
import com.talvario.base.components.BaseActivity
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.ImmersiveStatusBarUtils
import com.taobao.hsresource.R

class HSMediaPreviewActivity : BaseActivity() {

    override fun prepareStatusBar() {
        ImmersiveStatusBarUtils.setTransparentStatusBar(this)
        ImmersiveStatusBarUtils.setLightStatusBar(window, false)
    }

    companion object

    /**
     * Null until initView reads the intent extra. createFragment and the rest of initView
     * dereference it with !!, so it must be set before they run.
     */
    var data: PureMediaData? = null

    /**
     * The first access inflates the layout and installs its root as the content view.
     */
    val binding by lazy {
        HsMediaActivityPreviewBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    /**
     * Filled by createFragment, where index i holds the fragment for data.images[i]. That index is
     * also the adapter position.
     */
    val fragmentList = mutableListOf<HSMediaPreviewItemFragment>()

    val viewModel by viewModels<HSMediaPreviewViewModel>()

    private val vpChangeListener = object : ViewPager2.OnPageChangeCallback() {
        // The indicator is updated first because setFunBtn reads curIndex to find the newly
        // selected item. Any exception from updateDetail is swallowed, so the page switch still
        // completes.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.indicator.curIndex = position
            setFunBtn()
            try {
                fragmentList[position].updateDetail()
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        try {
            initView()
        } catch (e: Exception) {
            finish()
        }
    }

    fun setFunBtn() {
        // Returns without changing any views when there is no data or the index lies outside
        // images.
        val img = data?.images?.getOrNull(binding.indicator.curIndex) ?: return
        // Type 2 is handled as video here, the same check the delete and download handlers use to
        // pick their tracking event.
        val isVideo = img.type == 2
        binding.vWeightRight.visibility = if (isVideo) View.VISIBLE else View.GONE
        binding.vWeightLeft.visibility = if (isVideo) View.VISIBLE else View.GONE
        binding.llRemoveWatermark.visibility = View.GONE
        binding.llGenerateVideo.visibility = View.GONE
    }

    fun initView() {
        binding.ivBack.onClick {
            finish()
        }

        data = intent.getSerializableEx("MEDIA_LIST_STRING", PureMediaData::class.java)
        if (data == null) {
            finish()
        }

        binding.llDelete.onClick {
            val image = data?.images?.getOrNull(binding.indicator.curIndex)
            if (image?.type == 2) {
                UploadChooseMediaActivity.trackClickEvent("video_delete")
            } else {
                UploadChooseMediaActivity.trackClickEvent("image_delete")
            }
            // Opens a confirmation dialog with an empty title. Only the confirm callback returns
            // the item with code 101 and finishes; null is passed as the other callback.
            HSDialogKit().alertConfirm(
                ActivityHelper.getCurrentActivity(),
                "",
                R.string.app_images_delete.stringRes(),
                {
                    val intent = Intent().apply {
                        putExtra("data", JSON.toJSONString(image))
                    }
                    setResult(101, intent)
                    finish()
                },
                null
            )
        }

        binding.llDownload.onClick {
            val image = data?.images?.getOrNull(binding.indicator.curIndex)
            if (image?.type == 2) {
                UploadChooseMediaActivity.trackClickEvent("video_download")
            } else {
                UploadChooseMediaActivity.trackClickEvent("image_download")
            }
            viewModel.downloadSingle(this@HSMediaPreviewActivity, image)
        }

        binding.llRemoveWatermark.onClick {
            data?.images?.getOrNull(binding.indicator.curIndex)?.apply {
                viewModel.removeSingle(this@HSMediaPreviewActivity, this)
            }
        }

        binding.llGenerateVideo.onClick {
            val image = data?.images?.getOrNull(binding.indicator.curIndex)
            val intent = Intent().apply {
                putExtra("data", JSON.toJSONString(image))
            }
            setResult(104, intent)
            finish()
        }

        createFragment()
        binding.viewpager.adapter = getFragmentStateAdapter()
        // Keeps up to 20 pages on each side of the current one alive, so their fragments are not
        // torn down while swiping.
        binding.viewpager.offscreenPageLimit = 20
        // The indicator appears only when there is more than one item, and its shadow follows the
        // same visibility. For example, with 1 image both are GONE, and with 3 both are VISIBLE.
        binding.indicator.visibility = if (data!!.images.size > 1) View.VISIBLE else View.GONE
        binding.indicatorShadow.visibility =
            if (binding.indicator.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.indicator.setTotalCount(data!!.images.size)
        binding.indicator.initInvalidateTotal(data!!.index, data!!.images.size)
        // The callback is registered before setCurrentItem, so the jump to data.index without
        // animation can trigger onPageSelected for the starting page.
        binding.viewpager.registerOnPageChangeCallback(vpChangeListener)
        binding.viewpager.setCurrentItem(data!!.index, false)
        setFunBtn()
        // After a 500 ms delay, this calls updateDetail on the starting fragment directly, without
        // relying on the page callback having fired.
        binding.viewpager.postDelayed({
            fragmentList[data!!.index].updateDetail()
        }, 500)
    }

    fun createFragment() {
        // Creates one fragment per image in list order and appends it. A second call would add
        // duplicates after the existing entries.
        for (i in 0 until data!!.images.size) {
            val fragment =
                HSMediaPreviewItemFragment.newInstance(pureMediaData = data!!.images[i])
            fragmentList.add(fragment)
        }
    }

    fun getFragmentStateAdapter(): FragmentStateAdapter {
        return object : FragmentStateAdapter(this) {
            /**
             * Returns the prebuilt instance from fragmentList rather than constructing a new
             * fragment for the position.
             */
            override fun createFragment(position: Int): Fragment = fragmentList[position]
            override fun getItemCount() = fragmentList.size
        }
    }
}
