/*
 * Hosts a ViewPager2 of profile tabs under a row of tab titles, restyling the titles whenever the
 * page changes and switching pages when a title is tapped. It looks up an ancestor design-work
 * container, which decides whose uid is shown and supplies the profile model behind the design
 * count. Two bus collectors, tied to the view lifecycle, toggle a private-lock icon and jump to
 * the first tab. refresh and silentRefresh find the current page's child fragment by a tag built
 * from "f" and the page index, and forward the call when it is one of four known fragment types.
 */
package com.valrinor.hsprofile.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.SettingMapChangeEvent
import com.allemex.businessimpl.common.features.INavParamAble
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.FragmentProfileContentBinding
import com.valrinor.hsprofile.event.ProfileUserDesignWorkSelectEvent
import com.valrinor.hsprofile.model.ProfileSettingViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.model.UserProfileModel
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.MultiLayoutType
import com.talvario.android.common.onClick
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class ProfileContentFragment : BaseFragment(R.layout.fragment_profile_content), INavParamAble {
    /**
     * Starts as the linear layout type; the setter is private, so code outside this class can only
     * read or collect it.
     */
    var layoutChangeFlow: MutableStateFlow<MultiLayoutType> = MutableStateFlow(MultiLayoutType.Linear)
        private set

    val viewBinding: FragmentProfileContentBinding by FragmentViewBindingDelegate(this, FragmentProfileContentBinding::class.java)
    private val profileSettingViewModel by viewModels<ProfileSettingViewModel>()

    /**
     * Resolved lazily, so the ancestor search runs once, on first access. When it is null, uid
     * falls back to the current user and no design count is observed.
     */
    val designWorkContainer: IDesignWorkContainer? by lazy {
        FragmentHelper.findAncestor(this, IDesignWorkContainer::class.java)
    }

    /**
     * Created once on first use and bound to this fragment, so the same adapter instance is
     * reused.
     */
    val pagerAdapter by lazy {
        ProfileContentPagerAdapter(this)
    }

    // The container's host uid when set, otherwise the current user's profile uid.
    val uid: String
        get() {
            // Requires the profile API to be registered in ApiCenter; the cast fails if the map
            // has no entry for it.
            val api = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
            var uid = api.myProfileUid
            if (designWorkContainer != null && !TextUtils.isEmpty(designWorkContainer?.hostUid)) {
                uid = designWorkContainer?.hostUid
            }
            // Gives an empty string when neither the container nor the API supplies a uid.
            return uid ?: ""
        }

    companion object {
        @JvmStatic
        fun newInstance(): ProfileContentFragment {
            return ProfileContentFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so viewLifecycleOwner exists; the settings collector starts before
        // the pager is set up.
        privateFun()

        // Every call first resets all four titles to gray, 16dp and normal weight, then highlights
        // one title in black, bold and 20dp. Position 0 highlights the design-work title; position
        // 1 and any higher position highlight the liked title. tvNotes and tvModelBoard are reset
        // but never highlighted here.
        val callback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewBinding.tvModelBoard.setTextColor(Color.GRAY)
                viewBinding.tvUserDesignWorkTitle.setTextColor(Color.GRAY)
                viewBinding.tvLiked.setTextColor(Color.GRAY)
                viewBinding.tvNotes.setTextColor(Color.GRAY)
                viewBinding.tvNotes.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                viewBinding.tvModelBoard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                viewBinding.tvUserDesignWorkTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                viewBinding.tvLiked.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                viewBinding.tvNotes.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                viewBinding.tvLiked.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                viewBinding.tvModelBoard.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                viewBinding.tvUserDesignWorkTitle.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                when (position) {
                    0 -> {
                        viewBinding.tvUserDesignWorkTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        viewBinding.tvUserDesignWorkTitle.setTextColor(Color.BLACK)
                        viewBinding.tvUserDesignWorkTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                    }

                    1 -> {
                        viewBinding.tvLiked.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        viewBinding.tvLiked.setTextColor(Color.BLACK)
                        viewBinding.tvLiked.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                    }

                    else -> {
                        viewBinding.tvLiked.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        viewBinding.tvLiked.setTextColor(Color.BLACK)
                        viewBinding.tvLiked.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                    }
                }
            }
        }
        // Registered before the adapter is assigned, so the callback is already in place for any
        // selection reported when the pages attach.
        viewBinding.viewpager.registerOnPageChangeCallback(
            callback
        )
        // The taps only change the page; the page-change callback above does the restyling. The
        // second tap target is the llLiked layout, not the tvLiked text.
        viewBinding.tvUserDesignWorkTitle.onClick {
            viewBinding.viewpager.currentItem = 0
        }
        viewBinding.llLiked.onClick {
            viewBinding.viewpager.currentItem = 1
        }

        viewBinding.viewpager.adapter = pagerAdapter

        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. A null
        // model is ignored. For example, designCount 5 shows " / 5", while 0 or less clears the
        // text.
        designWorkContainer?.run { profileModelLiveData()?.observe(viewLifecycleOwner, Observer<UserProfileModel> {
            it?.let {
                viewBinding.tvUserDesignWorkCount.text = if (it.designCount > 0) " / " + it.designCount else ""
            }
        }) }

        viewLifecycleOwner.lifecycleScope.launch {
            // Simulates a tap on the design-work title, which routes through its click handler to
            // page 0.
            HSBus.busImpl.bus.filterIsInstance<ProfileUserDesignWorkSelectEvent>().collectLatest {
                viewBinding.tvUserDesignWorkTitle.performClick()
            }
        }
    }

    fun privateFun() {
        viewLifecycleOwner.lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<SettingMapChangeEvent>().collectLatest {
                // The lock icon shows only while the likeDesign setting is true.
                viewBinding.ivPrivateLock.isVisible = it.likeDesign
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun navParams(params: String?) {
    }

    fun changeTab(index: Int) {
        viewBinding.viewpager.currentItem = index
    }

    fun refresh() {
        // When no fragment has this tag, or it is not one of the four types below, nothing is
        // refreshed.
        var fragment = childFragmentManager.findFragmentByTag("f" + viewBinding.viewpager.currentItem)
        if(fragment is ProfileDesignWorkFragmentKt) {
            fragment.refresh()
        }
        if(fragment is UserCollectFragment) {
            fragment.refresh()
        }
        if(fragment is UserLikedDesignListFragment) {
            fragment.refresh()
        }
        if(fragment is PublishChatListFragment) {
            fragment.refresh()
        }
    }

    fun silentRefresh() {
        // Uses the same tag lookup as refresh, but forwards to each fragment's silentRefresh
        // instead.
        var fragment = childFragmentManager.findFragmentByTag("f" + viewBinding.viewpager.currentItem)
        if(fragment is ProfileDesignWorkFragmentKt) {
            fragment.silentRefresh()
        }
        if(fragment is UserCollectFragment) {
            fragment.silentRefresh()
        }
        if(fragment is UserLikedDesignListFragment) {
            fragment.silentRefresh()
        }
        if(fragment is PublishChatListFragment) {
            fragment.silentRefresh()
        }
    }
}
