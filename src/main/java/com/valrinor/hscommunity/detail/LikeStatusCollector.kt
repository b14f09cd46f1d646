/*
 * Updates the like icon and the formatted count, hiding the count when it is zero or less. Each
 * non-null value also notifies the activity's web view of the liked state.
 */
package com.valrinor.hscommunity.detail

import androidx.core.view.isInvisible
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.common.utils.HSFormatUtils
import com.valrinor.hsdesigncore.R
import com.valrinor.hsdesigncore.model.LikeStatusModel
import android.taobao.windvane.standardmodal.WVStandardEventCenter

class LikeStatusCollector(private val activity: RealTopicDetailActivity) {
    suspend operator fun invoke(value: LikeStatusModel?) {
        if (value != null) {
            activity.binding.ivLike.setImageResource(if (value.isLiked) R.drawable.hs_icon_like_selected else R.drawable.hs_icon_like)
            activity.binding.tvLike.isInvisible = value.likeCount <= 0
            activity.binding.tvLike.text = HSFormatUtils.formatAmount(value.likeCount)
            // The detailLikedChange payload is a JSON string such as {"liked":true}. It is sent
            // even when only the count changed.
            val param = JSONObject()
            param["liked"] = value.isLiked
            WVStandardEventCenter.postNotificationToJS(activity.browserWebView, "detailLikedChange", param.toString())
        }
    }
}
