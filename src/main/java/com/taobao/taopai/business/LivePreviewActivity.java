/*
 * Plays back the clips of the session's project, shows them as a thumbnail strip, and lets the
 * user delete the selected clip. The activity registers itself as a project listener. Selecting a
 * clip seeks the player to that clip's start, and removing the last clip closes the screen. On
 * exit, back, or emptying, it returns the raw indices of the remaining clips as an int array.
 * Callers start it with newIntent and read the result with getSelection.
 */
package com.taobao.taopai.business;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.TPVideo;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.edit.AspectRatioBinding;
import com.taobao.taopai.business.edit.CompositingPlayer;
import com.taobao.taopai.business.media.VideoThumbnailer;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.ClipListAdapter;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.view.SimpleDividerItemDecoration;

import java.util.List;

/**
 * 录制响应界面
 */
public class LivePreviewActivity extends BaseActivity implements Project.Listener{

    private CompositingPlayer compositingPlayer;
    private SurfaceView svPreview;
    private AspectRatioBinding bindingAspectRatio;
    private TextView removeVideo;
    private VideoThumbnailer thumbnailer;
    private boolean mIsHideDeleteButton = false;
    /**
     * The extra key must match the one read in onCreate; when it is absent, the delete button
     * stays visible.
     */
    public static Intent newIntent(Context context, boolean isHideDeleteButton) {
        return new Intent(context, LivePreviewActivity.class).putExtra("HIDE_DELETE_BUTTON", isHideDeleteButton);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.taopai_activity_live_preview);
        mIsHideDeleteButton = getIntent().getBooleanExtra("HIDE_DELETE_BUTTON", false);

        View vSurfaceParent = findViewById(R.id.taopai_preview_surface_parent);
        bindingAspectRatio = new AspectRatioBinding(vSurfaceParent);
        svPreview = (SurfaceView) findViewById(R.id.taopai_preview_surface);

        RecyclerView rvThumbList = (RecyclerView) findViewById(R.id.taopai_thumb_list);

        rvThumbList.setItemAnimator(null);
        rvThumbList.setItemViewCacheSize(32);

        Drawable divider = ResourcesCompat.getDrawable(getResources(),
                                                       R.drawable.taopai_icon_preview_thumb_sep,
                                                       getTheme());
        androidx.recyclerview.widget.RecyclerView.ItemDecoration decor = new SimpleDividerItemDecoration(divider);
        rvThumbList.addItemDecoration(decor);

        // The player is created before the broken-session check, so onDestroy still has a player
        // to release when the activity finishes early.
        compositingPlayer = bootstrap.createPlayer(session, svPreview.getHolder(), null);

        compositingPlayer.setAudioTrackEditable(mTaopaiParams.isMusicEditable());

        // Returning here skips binding the project, registering the listener and looking up the
        // delete button.
        if (session.isBroken()) {
            finish();
            return;
        }

        final Project project = session.getProject();

        bindingAspectRatio.setAspectRatio(project.getAspectRatio());

        thumbnailer = new VideoThumbnailer();

        ClipListAdapter adapter = new ClipListAdapter(project, thumbnailer);

        rvThumbList.setAdapter(adapter);

        findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitAndFinish();
            }
        });

            removeVideo = (TextView) findViewById(R.id.btn_remove_item);
            removeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TPUTUtil.onVideoRecordingPreviewDeleteSelectedClip();
                    //删除
                    project.removeSelectedItem();
                }
            });

        // The listener is added before the last item is selected, so that selection can reach
        // onItemSelected and seek the player.
        project.addListener(this);
        project.selectLastItem();
        compositingPlayer.setProject(project);

        // Only hides the button; its click listener stays attached.
        if(mIsHideDeleteButton){
            removeVideo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        compositingPlayer.onPageResume();
    }

    @Override
    protected void onPause() {
        // The player is paused before the base class handles the pause.
        compositingPlayer.onPagePause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositingPlayer.onDestroy();
    }

    @Override
    public void onBackPressed() {
        commitAndFinish();
    }

    /**
     * Builds the result in the project's current list order. For example, if the remaining clips
     * have rawIndex 0 and 2, the selection is {0, 2}. An empty project yields an empty array,
     * still returned with RESULT_OK.
     */
    private void commitAndFinish() {
        List<TPVideo> items = session.getProject().getItemList();
        int[] sel = new int[items.size()];
        for (int i = 0; i < sel.length; ++i) {
            sel[i] = items.get(i).rawIndex;

        }
        Intent intent = new Intent();
        intent.putExtra("selection", sel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemSelected(Project project, int index) {
        // A negative index means nothing is selected and leaves playback unchanged.
        if (index >= 0) {
            // seek time in ms
            TPVideo clip = project.getItemByIndex(index);

            if (clip != null) {
                // Integer division by 1000, so a start time of 2500000 becomes 2500 ms and any
                // remainder is dropped.
                int timeInMs = project.getItemStartTime(index) / 1000;
                compositingPlayer.setVideoDataSource(clip.localPath,timeInMs);
            }
        }
    }

    @Override
    public void onItemRemoved(Project project, int index) {
        // Deleting the only remaining clip returns immediately with an empty selection.
        if (project.isEmpty()) {
            commitAndFinish();
        }
    }

    /**
     * Returns null when the result intent has no selection extra.
     */
    public static int[] getSelection(Intent result) {
        return result.getIntArrayExtra("selection");

    }
}
