/*
 * Binds a model collection card with cover, name, trend tag, model count and VIP badge. On tap it
 * records an analytics click event and then calls the adapter-supplied callback.
 */
package com.valrinor.hsmodel.view.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.valrinor.hsmodel.api.ModelPackagePageListData
import com.valrinor.hsmodel.databinding.ModelLayouytModelCollectionBinding
import com.talvario.android.common.onClick
import com.talvario.android.common.setDefaultPlaceHolder
import com.talvario.android.common.setOutlineCorner
import com.talvario.android.common.stringRes
import com.talvario.android.common.toDp
import com.talvario.base.utils.ActivityHelper
import com.taobao.hsresource.R

class ModelCollectionVH(val binding: ModelLayouytModelCollectionBinding) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.imgCover.setDefaultPlaceHolder()
        binding.root.setOutlineCorner(12.toDp())
    }

    fun bind(
        item: ModelPackagePageListData?,
        callBack: ((ModelPackagePageListData?) -> Unit)?,
    ) {
        // The app banner is used when it is non-empty, then the plain banner URL, and an empty
        // string if both are missing.
        binding.imgCover.setImageUrl(
            if (TextUtils.isEmpty(item?.appBannerUrl)) item?.bannerUrl ?: "" else item?.appBannerUrl,
        )
        binding.tvName.text = item?.enName ?: ""
        // The tag is shown only when poolTrendTag has text.
        binding.tvTag.visibility =
            if (item?.poolTrendTag.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvTag.text = item?.poolTrendTag ?: ""
        // The {s} token in the format string is replaced with the count's toString, so a null
        // count or a null item puts the text null in its place.
        binding.tvCount.text = stringRes(R.string.model_count_format)
            .replace("{s}", item?.modelCount.toString())
        // The VIP badge shows only when sellType is exactly the string 1.
        binding.imgVip.visibility = if ("1"==item?.sellType) View.VISIBLE else View.GONE
        binding.root.onClick {
            @Suppress("Deprecation")
            val activity = ActivityHelper.getCurrentActivity()
            // With no current activity, a tap does nothing, not even tracking or the callback.
            if (null != activity) {
                //点击打点
                item?.let {
                    AnalyticsUtils.getInstance().trackExposureEvent(
                        "market",
                        "model_collection_click",
                        mapOf("collection_id" to it?.id)
                    )
                }
                callBack?.invoke(item)
            }
        }
    }
}
