/*
 * A wrapping row of hashtag chips backed by the JSONArray in tags, led by an add chip unless
 * spMode is set. refreshTags clears every child and rebuilds them from tags, so each change to the
 * array is followed by a rebuild. goAdd opens AddTagActivity and, in its callback, appends the
 * picked tag, reports it through onChange, rebuilds, then scrolls an enclosing ScrollView to the
 * bottom.
 */
package com.valrinor.hstoolv2.publish.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.allemex.businessimpl.track.firebase.AnalyticsUtils
import com.allemex.businessimpl.widget.HSToast
import com.valrinor.hstoolv2.R
import com.valrinor.hstoolv2.publish.activity.AddTagActivity
import com.talvario.android.common.toDp
import com.talvario.commonview.FlowLabelLayout
import com.taobao.hsresource.R as HsResR

class HashTagView : FlowLabelLayout {

    /**
     * Receives the same array instance the view holds, already holding the newly added tag.
     */
    var onChange: ((tags: JSONArray) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        childSpacing = 8.toDp()
        rowSpacing = 8.toDp()
        // Property initializers run before this body, so tags is an empty array here and only the
        // add chip appears.
        refreshTags()
    }

    fun bindData(jsonArray: JSONArray?) {
        // Null becomes a fresh empty array; otherwise the caller's array is kept by reference, so
        // adds and deletes here change it too.
        tags = jsonArray ?: JSONArray()
        refreshTags()
    }

    var tags: JSONArray = JSONArray()

    var spMode = false

    fun refreshTags() {
        // The add chip is added first so it always leads the row.
        removeAllViews()
        addAddTag()
        for (i in 0 until tags.size) {
            // Each element must be a JSONObject, or this cast throws.
            val tag = tags[i] as JSONObject
            addHashTag(i, tag)
        }
    }

    var contentType: Int = 1

    fun addAddTag() {
        // In spMode no add chip is shown, and callers open the picker through spAddTag.
        if (!spMode) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.hs_layout_item_add_hashtag, null)
            inflate.setOnClickListener {
                AnalyticsUtils.getInstance().trackClickEvent("post", "click_add_hashtag", null)
                goAdd()
            }
            addView(inflate, MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    fun spAddTag() {
        AnalyticsUtils.getInstance().trackClickEvent("post", "click_add_hashtag", null)
        goAdd()
    }

    fun goAdd() {
        // With 15 tags already present a toast is shown and the picker is not opened; 14 tags
        // still allow one more.
        if (tags.size >= 15) {
            HSToast.showShort(context.getString(HsResR.string.tool_add_no_more_than,"15"))
            return
        }
            AddTagActivity.start(context, 0, tags,contentType) {
                tags.add(it)
                onChange?.invoke(tags)
                refreshTags()
                // Running after 100 ms lets the rebuilt chips lay out before scrolling, and only a
                // ScrollView grandparent is scrolled.
                postDelayed({
                    if (parent.parent is ScrollView) {
                        val scrollView = parent.parent as ScrollView
                        scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                }, 100)
            }
    }

    var officialChatTopicPublishMode = false

    fun addHashTag(index: Int, dataItem: JSONObject) {
        // A missing or empty tagId skips the chip, but index still counts that entry, so index 0
        // always means the array's first element.
        if (TextUtils.isEmpty(dataItem.getString("tagId"))) return
        val tagName = dataItem.getString("tagName")
        val inflate = if (spMode) {
            LayoutInflater.from(context).inflate(R.layout.hs_layout_item_hashtag_sp, null)
        } else {
            LayoutInflater.from(context).inflate(R.layout.hs_layout_item_hashtag, null)
        }
        val imgDelete = inflate.findViewById<ImageView>(R.id.imgDelete)
        imgDelete.setOnClickListener {
            // Removal goes by equality on the JSONObject, followed by a full rebuild.
            tags.remove(dataItem)
            refreshTags()
        }
        // In official chat topic mode with spMode, the first tag keeps no delete button and cannot
        // be removed here.
        if (officialChatTopicPublishMode && spMode && (index == 0)) {
            imgDelete.visibility = View.GONE
        }

        inflate.findViewById<TextView>(R.id.tv_hashtag).also {
            if (spMode) {
                it.text = tagName
            } else {
                it.text = "# $tagName"
            }
        }

        // Consumes clicks on the tag itself without any action
        inflate.setOnClickListener {
        }

        addView(inflate, MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    companion object
}
