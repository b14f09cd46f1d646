/*
 * Drives the cut screen: the drag seek bar and delete button edit a shared TPEditVideoInfo, and
 * each finished drag or confirmed delete runs cutVideo, which hands that info to TPMultiVideoClip
 * on a background thread and reports the outcome to the hosting activity through
 * EditorHost.onCutFinish. Seek-bar events pause or seek the editor's Timeline, and onTimeChanged
 * feeds the playback position back to the bar. The mCutting flag lets only one cut run at a time.
 */
package com.taobao.taopai.business.edit.cut;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.edit.CutFeatureFragment;
import com.taobao.taopai.business.edit.EditorHost;
import com.taobao.taopai.business.edit.EditorModel;
import com.taobao.taopai.business.edit.Timeline;
import com.taobao.taopai.business.edit.view.TPSelectFragmentView;
import com.taobao.taopai.business.edit.view.TPVideoDragSeekBar;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.logging.Log;
import com.taobao.taopai.utils.TPAppMonitorUtil;

public class TPCutFeatureManager implements TPVideoDragSeekBar.IVideoDragSeekBarListener {

    private final EditorHost editor;
    private final CutFeatureFragment host;
    private final EditorModel model;
    private TPVideoDragSeekBar mTPVideoDragSeekBar;
    private TextView mDeleteImg;
    private final Context mContext;
    private TPEditVideoInfo mEditVideoInfo;
    private LoadingView mLoadingView;
    private boolean mCutting;
    private final Timeline timeline;

    public TPCutFeatureManager(CutFeatureFragment host, View view, EditorModel model) {
        this.host = host;
        this.model = model;
        // The fragment's activity must implement EditorHost, or this cast throws
        // ClassCastException.
        this.editor = (EditorHost) host.getActivity();
        this.timeline = model.getTimeline();
        mContext = host.getContext();
        mEditVideoInfo = model.getMutableEditInfo();
        // Falls back to an empty info when the model has none, so later calls never dereference
        // null; cutVideo then does nothing while it is empty.
        if (mEditVideoInfo == null) {
            mEditVideoInfo = new TPEditVideoInfo();
        }
        mTPVideoDragSeekBar = (TPVideoDragSeekBar) view.findViewById(R.id.tp_edit_video_cut_img_sv);
        mDeleteImg = (TextView) view.findViewById(R.id.tp_edit_cut_video_delete);
        mDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteBtClicked();
            }
        });

        mTPVideoDragSeekBar.setIVideoDragSeekBarListener(this);
        // The seek bar gets the same info object that cutVideo later passes on, so clip edits made
        // in the bar are what gets cut.
        mTPVideoDragSeekBar.setClips(mEditVideoInfo);
    }

    public void showProgress() {
        // The loading view is created once on first use and reused afterwards; mContext must be an
        // Activity for this cast.
        if (null == mLoadingView) {
            mLoadingView = new LoadingView((Activity) mContext);
        }
        mLoadingView.updateProgressText(mContext.getResources().getString(R.string.taopai_recorder_loading));
        mLoadingView.show();
    }

    public void dismissProgress() {
        if (null != mLoadingView) {
            mLoadingView.dismiss();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void cutVideo() {
        // Skips the run while a cut is in progress or there are no clips; the confirm-cut event at
        // the end is still logged on every call.
        if (!mCutting && !mEditVideoInfo.isEmpty()) {
            mCutting = true;
            mTPVideoDragSeekBar.unselect();
            mDeleteImg.setVisibility(View.INVISIBLE);

            //ut:记录一次裁剪
            TPUTUtil.VideoEdit.onCutClip();

            TPMultiVideoClip multiVideoClip = new TPMultiVideoClip(mContext, mEditVideoInfo);
            multiVideoClip.setIVideoClipListener(new TPMultiVideoClip.IVideoClipListener() {
                @Override
                public void onStartCut() {
                    showProgress();
                }

                @Override
                public void onFinishCut(boolean hasCutOrDelete, boolean clipSuccess, String path) {
                    dismissProgress();

                    TPUTUtil.onCutdelete();

                    // The returned path is stored even when clipping failed, and mCutting is
                    // cleared only here, so a second cut can start only after the first reports
                    // back.
                    mEditVideoInfo.videoPath = path;
                    mCutting = false;
                    TPEditVideoInfo newEditInfo = null;
                    // On success the editor receives the result of mutate(); on failure it
                    // receives null together with the hasCutOrDelete flag.
                    if (clipSuccess) {
                        newEditInfo = mEditVideoInfo.mutate();
                    } else {
                        ToastUtil.toastShow(mContext, "视频裁剪失败！");
                        TPAppMonitorUtil.commitVideoImprotFail("", "2", "fail to cut video");
                    }
                    editor.onCutFinish(newEditInfo, hasCutOrDelete);
                }
            });
            multiVideoClip.start();
        }
        TPUTUtil.VideoEdit.onConfirmCut();
    }

    private void onDeleteBtClicked() {
        // The last remaining clip cannot be deleted; the user gets a toast instead of the host's
        // delete step.
        if (mEditVideoInfo.videos.size() == 1) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.tp_edit_cut_only_one), Toast.LENGTH_SHORT).show();
        } else {
            host.onBeforeDelete();
        }
    }

    public void onConfirmDelete() {
        mTPVideoDragSeekBar.deleteCurrentClip();
        // Marks the deletion so TPMultiVideoClip rebuilds the video even when no clip was trimmed.
        mEditVideoInfo.hasDelete = true;
        cutVideo();
        //ut:记录一次删除
        TPUTUtil.VideoEdit.onConfirmDeleteClip();
    }

    @Override
    public void onVideoClipSelected(boolean fromUser) {
        Log.e("TPCutPreviewManager", "onVideoClipSelected: ");
        // Only a selection made by the user pauses playback; a selection made in code just shows
        // the delete button.
        if (fromUser) {
            timeline.pause();
        }
        mDeleteImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSeekTo(int selectedSeekTime) {
        Log.i("TPCutPreviewManager", "seek to " + selectedSeekTime);
        timeline.seekToMillis(selectedSeekTime);
    }

    @Override
    public void onVideoClipTouched() {
        timeline.pause();
    }

    @Override
    public void dragEnd(TPSelectFragmentView startView) {
        cutVideo();
    }

    public void onTimeChanged(long timeMillis) {
        Log.i("TPCutPreviewManager", "progressChanged: " + timeMillis);
        // The bar receives both the position and the total duration of the timeline.
        final int duration = timeline.getDurationMillis();
        mTPVideoDragSeekBar.progressChanged(timeMillis, duration);
    }
}
