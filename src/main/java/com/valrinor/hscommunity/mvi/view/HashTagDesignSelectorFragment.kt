/*
 * Shows a dialog pinned to the bottom of the screen where the user browses designs for one hashtag
 * in two pages and can start a new design. The companion's start puts the tag id into the
 * arguments and shows the dialog. onCreateView reads the id back into tagId before onViewCreated
 * builds the pager, whose two list fragments receive that id. The first list can show or hide clEx
 * and rlEx through a callback, and selecting the second page hides them again.
 */
package com.valrinor.hscommunity.mvi.view

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.allemex.businessimpl.R.style
import com.valrinor.hscommunity.adapter.TagDetailPagerAdapter
import com.valrinor.hscommunity.databinding.HsHashTagDesignSelectorBinding
import com.talvario.android.common.onClick
import com.talvario.base.utils.ActivityHelper
import com.talvario.utils.WindowUtils
import com.taobao.android.nav.Nav

class HashTagDesignSelectorFragment : AppCompatDialogFragment() {

    lateinit var binding: HsHashTagDesignSelectorBinding
    /**
     * Filled in onCreateView from the "TAG_ID" argument, with an empty string when that key is
     * missing; if the fragment has no arguments at all it is never assigned.
     */
    lateinit var tagId: String
    var pagerAdapter: TagDetailPagerAdapter? = null
    /**
     * Set only by start, so an instance recreated by the system has no callback here.
     */
    var onDesignClick: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The style has to be set before the dialog is built, which happens after onAttach.
        setStyle(STYLE_NO_TITLE, style.HSBottomShowDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HsHashTagDesignSelectorBinding.inflate(inflater, container, false)
        arguments?.apply {
            tagId = getString("TAG_ID") ?: ""
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireDialog().window?.also { window ->
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes = window.attributes.also {
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                // For a window 2000 px tall, this gives 0.85 × 2000 = 1700 px.
                it.height = (heightRatio() * WindowUtils.getWindowSize().y).toInt()
                it.gravity = Gravity.BOTTOM
            }
        }
        binding.ivClose.onClick {
            dismissAllowingStateLoss()
        }
        binding.rlStartDesign.onClick {
            // Opens the room selector on the current foreground activity, then notifies the caller
            // and closes the dialog.
            Nav.from(ActivityHelper.getCurrentActivity()).toUri("talvario://m.talvario.com/roomSelector")
            onDesignClick?.invoke()
            dismissAllowingStateLoss()
        }
        // Without a host activity no adapter is built and the dialog closes itself, so the pager
        // below gets a null adapter.
        activity?.apply {
            pagerAdapter = object : TagDetailPagerAdapter(this) {
                override fun recommendListFragment(): Fragment {
                    return HashTagDesignListFragment.newInstance("DESIGN_TYPE_APP", tagId, {
                        dismissAllowingStateLoss()
                    }, {
                        binding.clEx.visibility = if (it) View.VISIBLE else View.GONE
                        binding.rlEx.visibility = if (it) View.VISIBLE else View.GONE
                    })
                }

                override fun newListFragment(): Fragment {
                    return HashTagDesignListFragment.newInstance("DESIGN_TYPE_WEB", tagId, {
                        dismissAllowingStateLoss()
                    }, {})
                }
            }
        } ?: kotlin.run {
            dismissAllowingStateLoss()
        }
        binding.vpDesign.apply {
            adapter = pagerAdapter
            // With two pages, this keeps both lists alive while either one is shown.
            offscreenPageLimit = 1
            // Swipes are turned off, so the page changes only when code acts on the pager.
            isUserInputEnabled = false
            registerOnPageChangeCallback(vpChangeListener)
        }
        binding.llDesignWorkTitle.setUpWithViewPager2(
            binding.vpDesign, arrayOf(
                getString(com.taobao.hsresource.R.string.app_hashtag_appdesign),
                getString(com.taobao.hsresource.R.string.app_hashtag_webdesign)
            )
        )
    }

    private val vpChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Moving to the web list hides any views the app list may have shown.
            if (position == 1) {
                binding.clEx.visibility = View.GONE
                binding.rlEx.visibility = View.GONE
            }
        }
    }

    fun heightRatio(): Float {
        return 0.85f
    }

    companion object {
        /**
         * Builds the dialog, stores the callback on the instance and the tag id in its arguments,
         * shows it through fm under tag and returns it.
         */
        fun start(fm: FragmentManager, tag: String?, tagId: String, onDesignClick: () -> Unit): HashTagDesignSelectorFragment {
            val fragment = HashTagDesignSelectorFragment()
            fragment.onDesignClick = onDesignClick
            fragment.arguments = Bundle().apply {
                putString("TAG_ID", tagId)
            }
            fragment.show(fm, tag)
            return fragment
        }
    }
}
