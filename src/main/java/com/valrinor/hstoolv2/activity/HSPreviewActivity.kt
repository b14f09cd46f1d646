/*
 * Shows a swipeable preview of the images passed in the launching intent, with an optional delete
 * button that hands the current image back to the caller. initView reads the intent, fills
 * fragmentList with one HSPreviewItemFragment per image, and gives the pager an adapter that
 * serves those same instances. The page-change callback keeps the indicator's index in step with
 * the pager and asks the selected fragment to refresh its detail. fragmentList must be filled
 * before the adapter and callback are attached, because both index into it by position.
 */
package com.valrinor.hstoolv2.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.utils.getSerializableEx
import com.valrinor.hsdesigncore.bean.PureMediaData
import com.valrinor.hstoolv2.databinding.HsActivityPreviewBinding
import com.valrinor.hstoolv2.fragment.HSPreviewItemFragment
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseActivity

class HSPreviewActivity : BaseActivity() {

    private var data: PureMediaData? = null

    // Inflated on first access and attached as the content view right away
    val binding: HsActivityPreviewBinding by lazy {
        HsActivityPreviewBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    val fragmentList = mutableListOf<HSPreviewItemFragment>()

    /**
     * Keeps the indicator's curIndex equal to the selected page, which is the index the delete
     * button reads to pick the image to return.
     */
    private val vpChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.indicator.curIndex = position
            fragmentList[position].updateDetail()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Any exception during setup, for example from missing intent data, closes the screen
        // instead of crashing it.
        try {
            initView()
        } catch (e: Exception) {
            finish()
        }
    }

    fun initView() {
        binding.ivBack.onClick {
            finish()
        }
        val isDelMode = intent.getBooleanExtra("IS_DEL_MODE", false)
        binding.rlDel.visibility = if (isDelMode) View.VISIBLE else View.GONE

        data = intent.getSerializableEx("MEDIA_LIST_STRING", PureMediaData::class.java)
        if (data == null) {
            finish()
        }
        // Returns the image at the indicator's current index as a JSON string under "data", with
        // result code 102, then closes.
        binding.ivDel.onClick {
            val intent = Intent()
            intent.putExtra(
                "data",
                JSON.toJSONString(data?.images?.get(binding.indicator.curIndex))
            )
            setResult(102, intent)
            finish()
        }
        createFragment()
        val adapter = getFragmentStateAdapter()

        binding.viewpager.adapter = adapter
        // Keeps up to 20 pages on each side of the current one alive, so their fragments are not
        // destroyed while swiping.
        binding.viewpager.offscreenPageLimit = 20
        binding.indicator.visibility =
            if ((data!!.images.size) > 1) View.VISIBLE else View.GONE
        binding.indicatorShadow.visibility =
            if (binding.indicator.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        binding.indicator.totalCount = data!!.images.size
        binding.indicator.initInvalidateTotal(data!!.index, data!!.images.size)

        binding.viewpager.registerOnPageChangeCallback(vpChangeListener)
        binding.viewpager.setCurrentItem(data!!.index, false)

        // Refreshes the start page's detail again 200 ms later, after the pager has had time to
        // create that fragment.
        binding.viewpager.postDelayed({ fragmentList[data!!.index].updateDetail() }, 200)
    }

    fun createFragment() {
        // Builds the fragments in image order, so fragmentList[i] always matches images[i]; only
        // the fragment at data.index is flagged as the starting page.
        repeat(data!!.images.size) { index ->
            // Reuse the page fragment the pager restored after recreation, if there is one.
            val f = (supportFragmentManager.findFragmentByTag("f$index") as? HSPreviewItemFragment)
                ?: HSPreviewItemFragment.newInstance(
                    data!!.images[index],
                    index == data!!.index
                )
            fragmentList.add(f)
        }
    }

    /**
     * Returns the prebuilt instances instead of new ones, and its item count follows fragmentList,
     * so createFragment must run before this adapter is used.
     */
    fun getFragmentStateAdapter(): FragmentStateAdapter {
        return object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return fragmentList.size
            }
        }
    }

    companion object

}
