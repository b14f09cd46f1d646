/*
 * Binds the recording page's material-tag list and the label that shows the active tag's
 * description to a RecorderModel. The constructor attaches a RecordTagAdapter built on the same
 * model to the RecyclerView, then runs onTagListChanged so the list starts with the right
 * visibility. The owner then calls onActiveTagChanged when the active tag switches and
 * onTagListChanged to recompute visibility and refresh the adapter.
 */
package com.taobao.taopai.business.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.recordtag.TagInfo;
import com.taobao.taopai.business.ut.RecordPageTracker;

/**
 * 录制页素材标签binding类
 */
public class RecordTagBinding {
    public RecyclerView recyclerView;
    public RecordTagAdapter adapter;
    public RecorderModel model;
    public TextView tvTagShow;
    public TaopaiParams taopaiParams;

    public RecordTagBinding(View rootView, RecorderModel model, TaopaiParams taopaiParams) {
        this.model = model;
        this.taopaiParams = taopaiParams;
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_record_tag);
        adapter = new RecordTagAdapter(model);
        recyclerView.setAdapter(adapter);
        tvTagShow = (TextView) rootView.findViewById(R.id.tv_tag);
        onTagListChanged();

    }

    /**
     * 激活标签切换
     */
    public void onActiveTagChanged() {
        TagInfo activeTag = model.getActiveTag();
        // A null active tag clears the label to an empty string and skips the tracking event.
        String tagShow = activeTag != null ? activeTag.desc : "";
        setTagShow(tagShow);

        if (activeTag != null) {
            // 标签切换埋点
            RecordPageTracker.TRACKER.materialRecordTagChange(activeTag, taopaiParams);
        }
    }

    /**
     * 设置tag
     */
    public void setTagShow(String tagShow) {
        tvTagShow.setText(tagShow);
    }

    /**
     * 标签集合数据变化
     */
    public void onTagListChanged() {
        int hasTagList = adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE;
        // The list shows only when not recording, material tags are enabled in params, no clips
        // exist yet and the adapter has at least one item; otherwise it becomes INVISIBLE and
        // keeps its layout space, so one recorded clip hides it even with tags present.
        int visibility = !model.isRecording() && taopaiParams.isMaterialRecordTag() && model.isClipsEmpty() && (hasTagList == View.VISIBLE) ? View.VISIBLE : View.INVISIBLE;
        recyclerView.setVisibility(visibility);
        adapter.notifyDataSetChanged();
    }

}
