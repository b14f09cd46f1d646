/*
 * Carries a design's publish data and turns it into media entries for a publish detail view.
 * getMediaList puts the image first and then the first video's URL, each flagged by one shared
 * re-fix check; the setDefaultWhenNull extension fills in missing tags and copies the first
 * contest.
 */
package com.valrinor.hstoolv2.publish.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valrinor.hsdesignapi.model.AiVideoData
import com.valrinor.hsdesignapi.model.MyHomeDesignData
import java.io.Serializable

@Keep
data class DesignPublishInfo(
    var id: String? = null,
    var version: String? = null,
    var toolVersion: String? = null,
    var title: String? = null,
    var description: String? = null,
    var tags: JSONArray? = null,
    var contest: JSONObject? = null,
    var contests: JSONArray? = null,
    var image: String? = null,
    var files: JSONObject? = null,
    val modelCount: Int? = null,
    val roomId: String? = null,
    var videoList: List<AiVideoData>? = null,
    val imgVideoList: List<MyHomeDesignData>? = null,
    var atUsers: List<AtUserData>? = null
) : Serializable {
    fun getVideoUrl(): String? {
        // Returns null when the list is empty or when the first entry's URL is null or empty.
        return if (!videoList.isNullOrEmpty() && !TextUtils.isEmpty(videoList?.get(0)?.videoUrl)) {
            videoList?.get(0)?.videoUrl
        } else {
            null
        }
    }

    fun getMediaList(): List<PublishDetailMediaUiState> {
        val result = mutableListOf<PublishDetailMediaUiState>()
        // Non-v5 designs whose image differs from the result image need fixing
        val needReFixed = if ("v5" == toolVersion) {
            false
        } else {
            // Example: toolVersion "v4", image "a.jpg" and resultImageUrl "b.jpg" give true; a
            // null files map also gives true for any non-null image.
            image != files?.getString("resultImageUrl")
        }
        // Null or empty values add nothing, so the list holds zero to two entries, with the
        // picture always first.
        image?.takeUnless { it.isEmpty() }?.let { result.add(PublishDetailMediaUiState("PUBLISH_DETAIL_MEDIA_TYPE_PIC", it, needReFixed)) }
        getVideoUrl()?.takeUnless { it.isEmpty() }?.let { result.add(PublishDetailMediaUiState("PUBLISH_DETAIL_MEDIA_TYPE_VIDEO", it, needReFixed)) }
        return result
    }
}

fun DesignPublishInfo.setDefaultWhenNull() {
    if (tags == null) {
        tags = JSONArray()
    }
    contests?.let {
        if (it.size > 0) {
            contest = it.getJSONObject(0)
        }
    }
}
