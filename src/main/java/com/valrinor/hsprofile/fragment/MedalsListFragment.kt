/*
 * Shows a paged list of medal classify groups, built on BasePagingFragment with a
 * MedelsListPagingAdapter. newInstance packs the medal data, uid and optional total size into
 * arguments, and the ViewModel factory receives those arguments as its default saved state. Once
 * the view exists, a click on an item opens the medal detail route with the clicked group and
 * item, then notifies clickCallBack. refresh lets a host reload the list, but only after the view
 * has been created.
 */
package com.valrinor.hsprofile.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.lifecycleScope
import com.allemex.businessimpl.common.mvi.view.BasePagingFragment
import com.valrinor.hsdesignapi.model.MedalClassifyData
import com.valrinor.hsdesignapi.model.MedalListSelfData
import com.valrinor.hsprofile.adapter.MedelsListPagingAdapter
import com.valrinor.hsprofile.model.MedelsCollectionListViewModel
import com.talvario.base.utils.ActivityHelper
import com.taobao.android.nav.Nav

/**
 * description : 徽章列表
 */
class MedalsListFragment : BasePagingFragment<MedalClassifyData>() {
    companion object {
        fun newInstance(
            medalListSelfData: MedalListSelfData,
            uid: String?,
            medalTotalSize: Int?,
        ): MedalsListFragment {
            return MedalsListFragment().apply {
                // 传递领取的徽章列表数据
                var bundle = Bundle().apply {
                    this.putSerializable("MEDELS_DATA", medalListSelfData)
                    this.putString("uid", uid)
                    // When medalTotalSize is null the key is left out of the bundle rather than
                    // stored as zero.
                    medalTotalSize?.let {
                        this.putInt("MEDAL_TOTAL_SIZE", it)
                    }
                }
                this.arguments = bundle
            }
        }
    }

    // ViewModel 使用 SavedStateViewModelFactory，以 arguments 作为默认参数
    override val viewModel: MedelsCollectionListViewModel by createViewModelLazy(
        MedelsCollectionListViewModel::class,
        { this@MedalsListFragment.viewModelStore },
        factoryProducer = {
            SavedStateViewModelFactory(null, this@MedalsListFragment, this@MedalsListFragment.arguments)
        }
    )
    /**
     * Created eagerly with the fragment, and pagingAdapter always returns this same instance, so
     * the clickCallBack set in onViewCreated stays on the adapter the list uses.
     */
    private val adapter = MedelsListPagingAdapter()


    override val pagingAdapter: MedelsListPagingAdapter get() = adapter

    /**
     * Runs after navigation to the detail route has been requested, on every item click.
     */
    var clickCallBack: (() -> Unit)? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //去除最上面的item间距
        viewBinding.recyclerView.removeItemDecorationAt(0)
        // Each click builds fresh extras, reading uid and medalTotalSize from the ViewModel at
        // click time and omitting the total size when it is null.
        pagingAdapter.clickCallBack = { groupData, data ->
            Nav.from(ActivityHelper.getCurrentActivity())
                //徽章总分类数据
                .withExtras(Bundle().apply {
                    this.putSerializable("MEDAL_CLASSIFY_DATA", groupData)
                    this.putSerializable("MEDAL_LIST_DATA", data)
                    this.putString("uid", viewModel.uid)
                    viewModel.medalTotalSize?.let {
                        this.putInt("MEDAL_TOTAL_SIZE", it)
                    }
                })
                .toUri("appnav://m.designapp.example/medelsDetail")
            clickCallBack?.invoke()
        }
    }

    fun refresh() {
        // Calling this before onCreateView throws, since viewLifecycleOwner is not yet available;
        // launchWhenResumed then holds the refresh until the view lifecycle reaches RESUMED.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            pagingAdapter.refresh()
        }
    }
}
