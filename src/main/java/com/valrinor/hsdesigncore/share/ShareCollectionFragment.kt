/*
 * Shows two horizontal rows of share options and passes the option a user taps to the callback
 * given to newInstance. newInstance stores the display flags in the arguments Bundle, and
 * onViewCreated reads them back before building each row's list from ShareContentData. The
 * callback is kept only as a field on the instance, not in the Bundle.
 */
package com.valrinor.hsdesigncore.share

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.adapter.ShareCollectionAdapter
import com.valrinor.hsdesigncore.databinding.HsFragmentShareCollectionBinding
import com.talvario.android.binding.FragmentViewBindingDelegate
import com.talvario.base.components.BaseFragment

class ShareCollectionFragment : BaseFragment(R.layout.hs_fragment_share_collection) {

    val viewBinding by FragmentViewBindingDelegate(this, HsFragmentShareCollectionBinding::class.java)

    /**
     * These fields take their values from the arguments in onViewCreated, so the defaults apply
     * only until then.
     */
    private var onlyText: Boolean = false
    private var isTopFrom: Boolean = false
    private var userId: String = ""
    private var singleMedia: Boolean = false
    private var userDownload: Boolean = false
    private var isLinkMode :Boolean = false


    /**
     * 是否可编辑,默认true
     */
    private var isEdit: Boolean = true
    /**
     * Both rows forward taps here; while this is null, taps are ignored by the safe call.
     */
    var onShareClick: ((data: ShareContentData) -> Unit)? = null


    companion object {
        /**
         * Flags go into the Bundle under fixed keys that onViewCreated must read with the same
         * spelling, "usedId" and "is_link_Mode" included.
         */
        fun newInstance(
            onlyText: Boolean,
            from: String?,
            userId: String?,
            isSingleMedia: Boolean,
            isDownload: Boolean,
            isEdit: Boolean,
            linkMode :Boolean,
            onShareClick: (data: ShareContentData) -> Unit
        ): ShareCollectionFragment {
            val fragment = ShareCollectionFragment().apply {
                this.onShareClick = onShareClick
            }
            val bundle = Bundle()
            bundle.putBoolean("onlyText", onlyText)
            bundle.putString("from_page", from)
            bundle.putString("usedId", userId)
            bundle.putBoolean("single_media", isSingleMedia)
            bundle.putBoolean("is_download", isDownload)
            bundle.putBoolean("is_edit", isEdit)
            bundle.putBoolean("is_link_Mode",linkMode)
            fragment.arguments = bundle
            return fragment


        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            onlyText = it.getBoolean("onlyText")
            // Only an exact match sets isTopFrom to true; a null or any other page name gives
            // false.
            isTopFrom = it.getString("from_page") == "community_detail_design"
            // A missing or null id becomes the empty string.
            userId = it.getString("usedId") ?: ""
            singleMedia = it.getBoolean("single_media")
            userDownload = it.getBoolean("is_download")
            isLinkMode = it.getBoolean("is_link_Mode")
            // getBoolean returns false for a missing key, so the default of true survives only
            // when arguments is null.
            isEdit = it.getBoolean("is_edit")
        }

        with(viewBinding.rvShare01) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter01 = ShareCollectionAdapter()
            this.adapter = adapter01
            // The first row is built from four flags, while the second row below uses all seven.
            adapter01.submitList(ShareContentData.getShareContentList01(onlyText, isTopFrom, userId, singleMedia))
            adapter01.clickCallBack = { onShareClick?.invoke(it) }
        }
        with(viewBinding.rvShare02) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = ShareCollectionAdapter()
            this.adapter = adapter
            adapter.submitList(
                ShareContentData.getShareContentList02(
                    onlyText,
                    isTopFrom,
                    userId,
                    singleMedia,
                    isEdit,
                    userDownload,
                    isLinkMode
                )
            )
            // Same forwarding as the first row, so a tap in either row reaches onShareClick in the
            // same way.
            adapter.clickCallBack = { onShareClick?.invoke(it) }
        }
    }

}
