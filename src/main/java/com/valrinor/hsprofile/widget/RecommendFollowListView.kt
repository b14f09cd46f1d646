/*
 * Inflates its layout into itself, lays the list out horizontally and starts loading at
 * construction, so each new instance issues one request. The raw response's data is parsed with
 * fastjson into RecommendUserListBean. Every successful non-empty load sets a fresh
 * RecommendFollowListAdapter, and the loading view's state records whether loading, content or
 * empty is shown.
 */
package com.valrinor.hsprofile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSON
import com.allemex.businessimpl.common.view.HSLoadingView
import com.valrinor.hsprofile.adapter.RecommendFollowListAdapter
import com.valrinor.hsprofile.databinding.LayoutRecommendFollowListBinding
import com.valrinor.hsprofile.model.RecommendUserListBean
import com.valrinor.hsprofile.request.RecommendUserListRequest
import com.valrinor.hsprofileapi.interf.IHSRecommendFollowView
import com.talvario.android.common.onClick
import com.talvario.network.TalvarioMtopfit
import com.talvario.network.interf.IMtopResponse
import com.talvario.network.interf.IRequestCallback
import com.taobao.android.nav.Nav

/**
 * The "people to follow" row of the community feed: loads the first page of recommended users
 * and shows them side by side; "more" opens the full recommended-users screen. While loading the
 * row shows its loading view; with no users, or when the request fails, the row shows its empty
 * state.
 */
class RecommendFollowListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IHSRecommendFollowView {

    /**
     * Declared before the init block, because Kotlin initializes in order and init uses binding at
     * once.
     */
    val binding: LayoutRecommendFollowListBinding =
        LayoutRecommendFollowListBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.more.onClick {
            Nav.from(it.context).toUri("talvario://m.talvario.com/recommendUsers")
        }
        // The request starts as soon as the view is constructed.
        load()
    }

    /**
     * May be called again to reload; each call shows loading first and replaces the adapter on
     * success.
     */
    fun load() {
        binding.recommendLoading.setLoadType(HSLoadingView.LOADING)
        // Only the first page of recommendations is requested.
        TalvarioMtopfit.sendRawRequest(RecommendUserListRequest(1), object : IRequestCallback<IMtopResponse>() {
            override fun onSuccess(response: IMtopResponse) {
                // Null data and a parse that yields no object both leave users null, which is
                // handled the same as an empty list.
                val users = response.data?.let {
                    JSON.parseObject(it.toString(), RecommendUserListBean::class.java)?.users
                }
                if (users.isNullOrEmpty()) {
                    binding.recommendLoading.setLoadType(HSLoadingView.EMPTY)
                    return
                }
                binding.recyclerView.adapter = RecommendFollowListAdapter(users)
                binding.recommendLoading.setLoadType(HSLoadingView.SHOW_CONTENT)
            }

            override fun onError(throwable: Throwable) {
                // A failed request shows the empty state, and nothing retries it.
                binding.recommendLoading.setLoadType(HSLoadingView.EMPTY)
            }
        })
    }

    /**
     * The interface's view is this FrameLayout itself.
     */
    override fun getView(): View = this
}
