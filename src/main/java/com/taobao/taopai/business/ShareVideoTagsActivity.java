/*
 * Shows tag groups fetched from a service and returns the tags the user picks as the activity
 * result. onCreate reads any previously chosen tags and turns the "URL" extra's query parameters
 * into the fetch request. The response builds one TagGroupView per group, pre-checked from the old
 * tags, with this activity listening for changes. onTagChange keeps the selected list free of
 * repeats and enables confirm only when its size equals the group count. Confirm returns that list
 * under "video_selected_tags".
 */
package com.taobao.taopai.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.bean.share.TagResultModel;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.UriSupport;
import com.taobao.taopai.business.view.share.TagGroupView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

/**
 * 视频标签页面
 */
public class ShareVideoTagsActivity
        extends ShareBaseActivity
        implements TagGroupView.OnGroupTagChangeListener
{
    private LinearLayout mTagGroupContainer;
    private Button mConfirmBtn;
    private TagResultModel mTagResultModel;

    //标签
    private ArrayList<TagGroupView.GroupTags> mSelectedOldTagsList;
    /**
     * Holds one entry per checked group; its size is compared against the group count to enable
     * confirm.
     */
    private ArrayList<TagGroupView.GroupTags> mSelectedGroupTagsList = new ArrayList<>();
    /**
     * Pending fetch, disposed in onDestroy so the response is not handled after the activity is
     * gone.
     */
    private Disposable getVideoTagJob;
    private DataService dataService;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        dataService = DataService.newInstance(this);
        setContentView(R.layout.taopai_activity_share_video_tags);

        initToolbar(R.id.toolbar_taopai_share_video_tags,
                R.id.toolbar_taopai_share_video_tags_title,
                "选择以下分类的标签");

        mTagGroupContainer = (LinearLayout) findViewById(R.id.ll_taopai_share_group_tags_container);
        mConfirmBtn = (Button) findViewById(R.id.btn_taopai_share_confirm_tags);
        // Stays disabled until every group has a selection.
        mConfirmBtn.setEnabled(false);
        //获取选择的以前标签信息，已选中
        if (getIntent() != null && getIntent().getSerializableExtra("taopai_share_old_tags") != null)
        {
            mSelectedOldTagsList = getIntent().getParcelableArrayListExtra("taopai_share_old_tags");
        }
        showProgress();
        // 获取标签数据
        if (getIntent().getExtras() != null)
        {
            // Only the query parameters of the passed URL are sent; a missing "URL" extra parses
            // an empty string.
            Uri uri = Uri.parse(getIntent().getExtras().getString("URL", ""));
            Map<String, String> urlParams = UriSupport.getParameters(uri);
            getVideoTagJob = dataService.fetchWeitaoTag(urlParams)
                    .subscribe(this::onVideoTagResponse);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume()
    {
        super.onResume();

        TPUTUtil.VideoTag.onActivityResume(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause()
    {
        TPUTUtil.VideoTag.onActivityPause(this);

        super.onPause();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy()
    {
        if (getVideoTagJob != null)
        {
            getVideoTagJob.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onTagChange(TagGroupView.GroupTags group, boolean checked)
    {
        // Ignores repeated check or uncheck events for the same group, so the list size counts
        // distinct groups.
        if ((checked && mSelectedGroupTagsList.contains(group)) ||
                (!checked && !mSelectedGroupTagsList.contains(group)))
        {
            return;
        }

        if (checked)
        {
            mSelectedGroupTagsList.add(group);
        }
        else
        {
            mSelectedGroupTagsList.remove(group);
        }

        // Example: with 3 groups and 2 selected, confirm stays off; checking the third turns it
        // on, and unchecking any turns it off again.
        boolean confirmEnabled = mSelectedGroupTagsList.size() == mTagResultModel.getGroups().size();
        mConfirmBtn.setEnabled(confirmEnabled);
    }

    /**
     * Receives either the model or the error from the fetch. An error or a model with no groups
     * finishes without setting a result.
     */
    private void onVideoTagResponse(TagResultModel model, Throwable throwable)
    {
        dismissProgress();
        if (throwable != null)
        {
            finish();
            return;
        }
        if (model == null || model.getGroups() == null || model.getGroups().size() == 0)
        {
            finish();
            return;
        }
        mTagResultModel = model;
        final int groupCount = mTagResultModel.getGroups().size();
        for (int i = 0; i < groupCount; i++)
        {
            TagGroupView groupView = new TagGroupView(this);
            groupView.setOnGroupTagChangeListener(this);
            // Passes the old tags so each group view can pre-check earlier choices.
            groupView.setData(mTagResultModel.getGroups().get(i), mSelectedOldTagsList);
            mTagGroupContainer.addView(groupView);
        }
        //完成
        mConfirmBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tracking reports the total number of groups, not how many were selected.
                int labelnum = 0;
                if (mTagResultModel != null && mTagResultModel.getGroups() != null)
                {
                    labelnum = mTagResultModel.getGroups().size();
                }
                //视频标签点击“完成”按钮，埋点（UT）
                TPUTUtil.VideoTag.onConfirm(labelnum);

                Intent intent = new Intent();
                if (mSelectedGroupTagsList != null)
                {
                    intent.putParcelableArrayListExtra("video_selected_tags", mSelectedGroupTagsList);
                }
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }
}
