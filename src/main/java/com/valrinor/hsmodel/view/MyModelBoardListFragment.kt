/*
 * Shows one user's model boards as a paged list. The user's uid and an optional background colour
 * arrive in the arguments written by newInstance. Setup lays the list out as a waterfall and turns
 * off this fragment's own pull-to-refresh. Each time a paging refresh settles, it tells an
 * enclosing IDesignWorkContainer to finish refreshing. Outside callers reload through refresh or
 * silentRefresh, and the viewer's own list gets an empty state with an action button.
 */
package com.valrinor.hsmodel.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.allemex.businessimpl.uikit.HSEmptyActionKit
import com.valrinor.hsmodel.R
import com.valrinor.hsmodel.model.ModelBoardUiState
import com.valrinor.hsmodel.view.adapter.MyModelBoardAdapter
import com.valrinor.hsmodel.viewmodel.MyModelBoardListViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.widget.IDesignWorkContainer
import com.talvario.android.common.ApiCenter
import com.talvario.android.common.layoutWaterfall
import com.talvario.android.common.toDp
import com.talvario.android.common.value
import com.talvario.android.widget.ExpandStaggeredManager
import com.talvario.base.utils.FragmentHelper
import com.taobao.android.nav.Nav
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * 我的模型-模型板-列表
 */
class MyModelBoardListFragment : BasePagingFragment<ModelBoardUiState>() {
    override val viewModel by viewModels<MyModelBoardListViewModel>()
    override val pagingAdapter = MyModelBoardAdapter()

    /**
     * Looked up lazily among the ancestors. It may be null when no ancestor implements the
     * interface, so every use is null-safe.
     */
    val designWorkContainer by lazy {
        FragmentHelper.findAncestor(this, IDesignWorkContainer::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.recyclerView.run {
            layoutWaterfall()
            val vp16 = toDp(16)
            // Extra 72 dp bottom padding is added only when the container's isMainTab result,
            // passed through value(), is true.
            setPadding(0, vp16, 0, if (designWorkContainer?.isMainTab().value()) toDp(72) else 0)
            itemAnimator = null
        }
        // The fragment never starts a refresh by pulling. Reloads come from refresh or
        // silentRefresh, and the container drives the refresh indicator.
        viewBinding.smartRefreshLayout.setEnableRefresh(false)
        //监听刷新事件
        viewLifecycleOwner.lifecycleScope.launch {
            // Keying on the refresh state and dropping Loading calls finishRefresh once each time
            // a refresh ends. For example, Loading then NotLoading gives one call, while later
            // emissions that only change append keep the same refresh state and are skipped.
            pagingAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh != LoadState.Loading }
                .collect {
                    designWorkContainer?.finishRefresh()
                }
        }

        // containsKey is checked because getInt returns 0 for a missing key. Without it, a null
        // colour from newInstance would become 0.
        val bgColor: Int? = arguments?.takeIf { it.containsKey("bgColor") }?.getInt("bgColor")
        bgColor?.run { setBgColor(this) }
        val iBaseApi: IHSProfileApi = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        // The empty state with its action button is set only when the uid belongs to the current
        // user.
        if (iBaseApi.isMyself(arguments?.getString("uid"))) {
            viewBinding.loadingView.run {
                val listEmptyUiKit = HSEmptyActionKit(
                    bgColor ?: 0xFFF8F8F8.toInt(),
                    getString(R.string.tool_favorite_folder_empty),
                    getString(R.string.model_board_to_collect)
                )
                listEmptyUiKit.setOnBtnClickListener {
                    // this@ is needed because plain this here means loadingView.
                    Nav.from(this@MyModelBoardListFragment.context)
                        .toUri("talvario://m.talvario.com/modelMain")
                }
                setEmptyUIKit(listEmptyUiKit)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 全频刷新
     */
    fun refresh() {
        // Must be called while the fragment's view exists, since viewLifecycleOwner is read at
        // once. The refresh itself waits until the lifecycle is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            pagingAdapter.refresh()
        }
    }

    /**
     * 静默刷新
     */
    fun silentRefresh() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (canSilentRefresh()) {
                pagingAdapter.refresh()
            }
        }
    }

    /**
     * True when the list is empty or scrolled to the top. With a staggered manager, only the first
     * span's first visible position is checked: for [0, 3] the result is true. Other layout
     * managers yield null, which is passed through value().
     */
    fun canSilentRefresh(): Boolean {
        if (pagingAdapter.itemCount == 0) {
            return true
        }
        val layoutManager = viewBinding.recyclerView.layoutManager
        return when (layoutManager) {
            //瀑布流
            is ExpandStaggeredManager -> layoutManager.findFirstVisibleItemPositions(null)[0] == 0
            //列表
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition() == 0
            else -> null
        }.value()
    }

    companion object {
        /**
         * @param bgColor 传入此参数，如果没有数据，则空数据状态背景色会变为该颜色
         */
        fun newInstance(uid: String, bgColor: Int?): MyModelBoardListFragment {
            val args = Bundle()
            args.putString("uid", uid)
            bgColor?.let {
                args.putInt("bgColor", it)
            }
            val fragment = MyModelBoardListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
