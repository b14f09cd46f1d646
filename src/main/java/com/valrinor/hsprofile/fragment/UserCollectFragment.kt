/*
 * Shows a user's collections as three pages in a ViewPager2: favourite items, media boards and
 * model boards, switched only by tapping the tab rows above the pager. The uid getter picks whose
 * data is shown, and that uid feeds the page fragments, the count reload and the analytics events.
 * Counts come from UserCollectViewModel's flow and are reloaded on resume and whenever a
 * board-update event arrives on the HSBus. Other bus events toggle the lock icons and the tab bar
 * background. The page-change callback restyles all tabs on each selection, so the highlighted tab
 * follows the pager.
 */
package com.valrinor.hsprofile.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.CreateMediaBoardUpdateEvent
import com.allemex.businessimpl.common.event.SettingMapChangeEvent
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsmodel.view.MyModelBoardListFragment
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.databinding.FragmentUserCollectBinding
import com.valrinor.hsprofile.event.ProfileCollapsedEvent
import com.valrinor.hsprofile.model.UserCollectViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.onClick
import com.talvario.android.common.toDp
import com.talvario.android.common.value
import com.talvario.base.components.BaseFragment
import com.talvario.base.utils.FragmentHelper
import com.talvario.utils.ColorUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class UserCollectFragment : BaseFragment(R.layout.fragment_user_collect) {

    /**
     * Looked up once on first access and cached; it is nullable, so every use goes through a
     * null-safe call.
     */
    private val designWorkContainer by lazy {
        FragmentHelper.findAncestor(this, IDesignWorkContainer::class.java)
    }

    private val viewModel: UserCollectViewModel by viewModels()
    private val viewBinding by FragmentViewBindingDelegate(
            this,
            FragmentUserCollectBinding::class.java
    )

    /**
     * Page order here must match the tab indices used in onPageSelected, the click handlers and
     * the tag lookups in refresh and silentRefresh.
     */
    private val pagerAdapter by lazy {
        object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return 3
            }

            /**
             * Each page is built from the uid getter at the moment the pager creates it, and any
             * position other than 0 or 1 gets the model board list.
             */
            override fun createFragment(position: Int): Fragment {
                return if (position == 0) {
                    FavCollectListFragment.newInstance(uid, null)
                } else if(position == 1) {
                    FavMediaBoardListFragment.newInstance(uid)
                }else {
                    MyModelBoardListFragment.newInstance(uid, null)
                }
            }
        }
    }

    /**
     * Resolved on every read, never stored: a non-empty "uid" argument wins, else a non-empty
     * hostUid from the ancestor container, else the logged-in user's profile uid, else "". For
     * example, with no argument and a container hostUid of "42", the result is "42".
     */
    private val uid: String
        get() {
            val hostUid = arguments?.getString("uid")
            return if (TextUtils.isEmpty(hostUid)) {
                // Starts from the logged-in user's uid, so a missing or empty container hostUid
                // falls back to it.
                var hUid = (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).myProfileUid
                designWorkContainer?.let {
                    if (!TextUtils.isEmpty(it.hostUid))
                        hUid = it.hostUid
                }
                hUid ?: ""
            } else {
                hostUid ?: ""
            }
        }

    /**
     * Each lock icon is shown when its matching setting flag is false; collectLatest keeps only
     * the newest setting event in play.
     */
    private fun privateFun() {
        viewLifecycleOwner.lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<SettingMapChangeEvent>()
                .collectLatest {
                    viewBinding.ivCollectsLock.isVisible = !it.likeImageText
                    viewBinding.ivBoardLock.isVisible = !it.collectCatalog
                }
        }
    }

    /**
     * A null bean shows 0 in all three counters instead of leaving stale text.
     */
    private fun refreshCollectCount() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.favCollectCountBeanFlow
                .collectLatest {
                    viewBinding.tvCollectsCount.text =
                        (it?.totalItemCount ?: 0).toString()
                    viewBinding.tvBoardCount.text =
                        (it?.totalCatalogueCount ?: 0).toString()
                    viewBinding.tvModelCount.text =
                        (it?.totalModelCount ?: 0).toString()
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        privateFun()
        refreshCollectCount()

        // One page on each side is kept alive, and swiping is turned off, so only the tab rows
        // change pages.
        viewBinding.viewpager.offscreenPageLimit = 1
        viewBinding.viewpager.isUserInputEnabled = false
        viewBinding.viewpager.adapter = pagerAdapter

        // Bottom padding is added only when the container reports it is the main tab; otherwise
        // the pager has none.
        viewBinding.viewpager.setPadding(
                0,
                0,
                0,
                if (designWorkContainer?.isMainTab().value())
                    72.toDp()
                else
                    0
        )
        viewBinding.viewpager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            // Every tab is first reset to the unselected style and then the selected one is
            // restyled, so a previously highlighted tab never stays highlighted.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewBinding.llCollects.background = null
                viewBinding.llBoard.background = null
                viewBinding.llModel.background = null

                viewBinding.tvCollects.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                viewBinding.tvBoard.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                viewBinding.tvModel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                viewBinding.tvCollects.setTextColor(Color.parseColor("#A8A8A8"))
                viewBinding.tvBoard.setTextColor(Color.parseColor("#A8A8A8"))
                viewBinding.tvModel.setTextColor(Color.parseColor("#A8A8A8"))
                // The model tab has no lock icon, so only the two lock tints are reset here.
                viewBinding.ivCollectsLock.imageTintList = ColorStateList.valueOf(-0x575758)
                viewBinding.ivBoardLock.imageTintList = ColorStateList.valueOf(-0x575758)
                viewBinding.ivCollectsCount.setImageResource(R.drawable.bg_solid_a8a8a8_4)
                viewBinding.ivBoardCount.setImageResource(R.drawable.bg_solid_a8a8a8_4)
                viewBinding.ivModelCount.setImageResource(R.drawable.bg_solid_a8a8a8_4)
                viewBinding.tvCollectsCount.setTextColor(Color.parseColor("#A8A8A8"))
                viewBinding.tvBoardCount.setTextColor(Color.parseColor("#A8A8A8"))
                viewBinding.tvModelCount.setTextColor(Color.parseColor("#A8A8A8"))

                when (position) {
                    0 -> {
                        viewBinding.llCollects.background =
                            ColorUtil.rectDrawable(0x14000000, 32.toDp())
                        viewBinding.tvCollects.setTextColor(Color.parseColor("#1C1C1C"))
                        viewBinding.ivCollectsLock.imageTintList =
                            ColorStateList.valueOf(-0xe3e3e4)
                        viewBinding.ivCollectsCount.setImageResource(R.drawable.bg_solid_1c1c1c_4)
                        viewBinding.tvCollectsCount.setTextColor(Color.parseColor("#1C1C1C"))
                        viewBinding.tvCollects.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    }
                    1 -> {
                        viewBinding.llBoard.background = ColorUtil.rectDrawable(0x14000000, 32.toDp())
                        viewBinding.tvBoard.setTextColor(Color.parseColor("#1C1C1C"))
                        viewBinding.ivBoardLock.imageTintList =
                            ColorStateList.valueOf(-0xe3e3e4)
                        viewBinding.ivBoardCount.setImageResource(R.drawable.bg_solid_1c1c1c_4)
                        viewBinding.tvBoardCount.setTextColor(Color.parseColor("#1C1C1C"))
                        viewBinding.tvBoard.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    }
                    // The model tab gets no lock tint, matching the reset above.
                    2 -> {
                        viewBinding.llModel.background = ColorUtil.rectDrawable(0x14000000, 32.toDp())
                        viewBinding.tvModel.setTextColor(Color.parseColor("#1C1C1C"))
                        viewBinding.ivModelCount.setImageResource(R.drawable.bg_solid_1c1c1c_4)
                        viewBinding.tvModelCount.setTextColor(Color.parseColor("#1C1C1C"))
                        viewBinding.tvModel.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    }
                    else -> {
                        viewBinding.llCollects.background =
                            ColorUtil.rectDrawable(0x14000000, 32.toDp())
                        viewBinding.tvCollects.setTextColor(Color.parseColor("#1C1C1C"))
                        viewBinding.ivCollectsLock.imageTintList =
                            ColorStateList.valueOf(-0xe3e3e4)
                        viewBinding.ivCollectsCount.setImageResource(R.drawable.bg_solid_1c1c1c_4)
                        viewBinding.tvCollectsCount.setTextColor(Color.parseColor("#1C1C1C"))
                        viewBinding.tvCollects.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                    }
                }
            }
        })
        // The callback is registered before this call, so any selection the pager reports from it
        // is styled.
        viewBinding.viewpager.setCurrentItem(0, false)

        viewBinding.llCollects.onClick {
            // Decides which analytics category and state value go with the event, depending on
            // whether the shown uid is the logged-in user.
            val isMyself =
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(uid)
            AnalyticsUtils.getInstance().trackClickEvent(
                if (isMyself) {
                    "profile_self"
                } else {
                    "profile_other"
                }, "collects_tab_clk", mapOf(
                    "state" to if (isMyself) {
                        "self"
                    } else {
                        "other"
                    }
                )
            )
            viewBinding.viewpager.setCurrentItem(0, false)
        }

        viewBinding.llBoard.onClick {
            val isMyself =
                (ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(uid)
            AnalyticsUtils.getInstance().trackClickEvent(
                if (isMyself) {
                    "profile_self"
                } else {
                    "profile_other"
                }, "board_tab_clk", mapOf(
                    "state" to if (isMyself) {
                        "self"
                    } else {
                        "other"
                    }
                )
            )
            viewBinding.viewpager.setCurrentItem(1, false)
        }

        // This tab switches pages without sending an analytics event.
        viewBinding.llModel.onClick {
            viewBinding.viewpager.setCurrentItem(2, false)
        }

        // A board-update event asks the view model to reload counts for the current uid, and the
        // collector in refreshCollectCount then writes them into the tabs.
        viewLifecycleOwner.lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<CreateMediaBoardUpdateEvent>()
                .collectLatest {
                    viewModel.profileCollectCountFun(uid)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            HSBus.busImpl.bus.filterIsInstance<ProfileCollapsedEvent>()
                .collectLatest {
                    // Events for other profiles are ignored; the tab bar background takes one
                    // colour when collapsed and another when expanded.
                    if (it.uid == uid) {
                        viewBinding.llNewTab.setBackgroundColor(if (it.collapsed) -0x1 else -0x70708)
                    }

                }
        }

    }

    override fun onResume() {
        super.onResume()
        // Counts are reloaded each time the fragment resumes, so changes made on other screens
        // appear on return.
        viewModel.profileCollectCountFun(uid)
    }

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, which by default is the
     * position, so this finds the visible page. If that page has not been created yet, the lookup
     * returns null and nothing happens.
     */
    fun refresh() {
        when (val fragment =
            childFragmentManager.findFragmentByTag("f${viewBinding.viewpager.currentItem}")) {
            is MyModelBoardListFragment -> {
                fragment.refresh()
            }
            is FavCollectListFragment -> {
                fragment.refresh()
            }
            is FavMediaBoardListFragment -> {
                fragment.refresh()
            }
        }
    }

    /**
     * Same tag lookup as refresh, but calls silentRefresh on the visible page; a page that does
     * not exist yet is skipped.
     */
    fun silentRefresh() {
        when (val fragment =
            childFragmentManager.findFragmentByTag("f${viewBinding.viewpager.currentItem}")) {
            is FavCollectListFragment -> {
                fragment.silentRefresh()
            }
            is MyModelBoardListFragment -> {
                fragment.silentRefresh()
            }
            is FavMediaBoardListFragment -> {
                fragment.silentRefresh()
            }
        }
    }

    companion object

}
