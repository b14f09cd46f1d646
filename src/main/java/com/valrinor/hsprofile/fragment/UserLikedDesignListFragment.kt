/*
 * Shows the paged, two-column staggered list of designs that one user has liked, inside an
 * ancestor container that implements IDesignWorkContainer. The user id comes in through the "uid"
 * argument. On view creation, privateFun picks the empty state depending on whether that id is the
 * current user's. For another user, the list stays hidden until a settings event allows liked
 * designs. Load-state changes of the paging adapter go back to the container, and the container
 * starts reloads through refresh or silentRefresh.
 */
package com.valrinor.hsprofile.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import com.talvario.android.common.savedStateViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.SettingMapChangeEvent
import com.allemex.businessimpl.common.ex.collectLoadState
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.common.view.HSLoadingView
import com.allemex.businessimpl.uikit.HSEmptyActionKit
import com.allemex.businessimpl.uikit.HSEmptyKit
import com.valrinor.hsdesigncore.adapter.ChatCollectionAdapter
import com.valrinor.hsdesigncore.state.DesignItemUiState
import com.valrinor.hsprofile.R
import com.valrinor.hsprofile.model.LikeDesignListViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.fitPad
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.toDp
import com.talvario.android.common.value
import com.talvario.android.widget.ExpandStaggeredManager
import com.talvario.base.utils.FragmentHelper
import com.taobao.android.nav.Nav
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

/**
 * <p>
 *     描述：用户点赞列表
 * </p>
 */
class UserLikedDesignListFragment : BasePagingFragment<DesignItemUiState>() {

    companion object {
        @JvmStatic
        fun newInstance(uid: String): UserLikedDesignListFragment {
            val fragment = UserLikedDesignListFragment()
            val bundle = Bundle()
            // The key "uid" must match the key that privateFun reads back.
            bundle.putString("uid", uid)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val viewModel by savedStateViewModels<LikeDesignListViewModel>()

    override val pagingAdapter by lazy { ChatCollectionAdapter("like_list") }

    /**
     * Resolved once, on first access, by searching the fragment's ancestors; it may be null, so
     * every use goes through a safe call.
     */
    val designWorkContainer by lazy {
        FragmentHelper.findAncestor(this, IDesignWorkContainer::class.java)
    }

    fun privateFun() {
        // For the viewer's own profile, the empty state offers a button that opens the community
        // tab; any other uid takes the privacy branch below.
        if ((ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi).isMyself(arguments?.getString("uid"))) {
            viewBinding.loadingView.setEmptyUIKit(
                HSEmptyActionKit(0xfff8f8f8.toInt(),
                    getString(R.string.profile_likes_empty_title),
                    getString(R.string.check_community)
                )
                    .apply {
                        setOnBtnClickListener {
                            Nav.from(context).toUri("talvario://m.talvario.com/index?tab=community")
                        }
                    })
        } else {
            // Both loading views get the privacy text, but only loadingViewV2 is switched to the
            // empty state and shown in place of the list.
            viewBinding.loadingView.setEmptyUIKit(object : HSEmptyKit() {
                override fun createView(context: Context?): View {
                    return super.createView(context).apply {
                        binding.text.setText(com.taobao.hsresource.R.string.app_privacy_default)
                    }
                }
            })
            viewBinding.loadingViewV2.setEmptyUIKit(object : HSEmptyKit() {
                override fun createView(context: Context?): View {
                    return super.createView(context).apply {
                        binding.text.setText(com.taobao.hsresource.R.string.app_privacy_default)
                    }
                }
            })
            viewBinding.loadingViewV2.setLoadType(HSLoadingView.EMPTY)
            viewBinding.recyclerView.visibility = View.GONE
            viewBinding.loadingViewV2.visibility = View.VISIBLE
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest in the view lifecycle scope stops when the view is destroyed; each
                // SettingMapChangeEvent shows exactly one of the list or loadingViewV2, the list
                // when likeDesign is true.
                HSBus.busImpl.bus.filterIsInstance<SettingMapChangeEvent>().collectLatest {
                    viewBinding.recyclerView.visibility = if (it.likeDesign) View.VISIBLE else View.GONE
                    viewBinding.loadingViewV2.visibility = if (!it.likeDesign) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, because privateFun reads viewBinding.
        privateFun()
        viewBinding.smartRefreshLayout.setEnableRefresh(false)

        viewBinding.recyclerView.apply {
            layoutWaterfall(2)
            itemAnimator = null
            fitPad()
            // setPadding replaces all four paddings, so this sets 5dp sides, no top and 20dp
            // bottom, whatever was set before.
            setPadding(5.toDp(), 0, 5.toDp(), 20.toDp())
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only changes of the refresh state pass, and Loading is dropped, so finishRefresh
            // fires once each time a refresh ends: a sequence Loading, NotLoading, NotLoading
            // gives one call.
            pagingAdapter.loadStateFlow.distinctUntilChangedBy {
                it.refresh
            }.filter { it.refresh != LoadState.Loading }.collect {
                //当列表加载 完成后 设计师作品模块通知刷新
                designWorkContainer?.finishRefresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is cancelled below STARTED and restarted on each start; the third and
            // fourth callbacks reset the container.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // 更新UI 尺寸错误 无数据等状态
                pagingAdapter.collectLoadState({}, {}, { designWorkContainer?.reset() },
                    { designWorkContainer?.reset() })
            }
        }
        viewModel.trackExposureEvent()
    }

    //设计师作品模块调user list调用此方法刷新
    fun refresh() {
        // Uses viewLifecycleOwner, so this may be called only while the view exists; the reload
        // waits until the view is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            pagingAdapter.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun silentRefresh() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // The check runs when the view resumes, not when silentRefresh is called.
            if (canSilentRefresh()) {
                pagingAdapter.refresh()
            }
        }
    }

    /**
     * An empty list always allows the refresh. Otherwise the refresh is allowed only if item 0 is
     * the first visible item; for the staggered manager, only the first span's position is
     * checked, and an unknown or missing layout manager never counts as true.
     */
    fun canSilentRefresh(): Boolean {
        if (pagingAdapter.itemCount == 0) {
            return true
        }
        //必须第一屏或者恰好在列表顶部才允许
        return value(viewBinding.recyclerView.layoutManager?.let {
            when (it) {
                is LinearLayoutManager -> {
                    it.findFirstVisibleItemPosition() == 0
                }
                is ExpandStaggeredManager -> {
                    it.findFirstVisibleItemPositions(null)[0] == 0
                }
                else -> false
            }
        }) == true
    }
}
