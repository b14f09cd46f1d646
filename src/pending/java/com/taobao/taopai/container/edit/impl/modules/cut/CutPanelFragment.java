/*
 * Drives the video cut panel, a seek-line layout built from the editor timeline. Dragging seeks
 * and pauses the player, and finishing a drag can request a cut between the left and right
 * progress of the layout. Player events update the layout's playing state and current time. A cut
 * is sent only when the bounds differ from the last request, and a loading view is shown while it
 * runs. The observer is added in onViewCreated and removed in onDestroyView.
 */
package com.taobao.taopai.container.edit.impl.modules.cut;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.module.seekLine.SeekLineLayout;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.util.ToastUtil;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.taopai.container.edit.module.show.fragment.EditorFragment;

import tb.EditorEventListener;
import tb.EditorModule;
import tb.ErrorReporter;
import tb.PlayerController;
import tb.Timeline;
import tb.VideoEditor;

public final class CutPanelFragment extends EditorFragment<CutModule> {

    private SeekLineLayout mSeekLineLayout;

    private VideoEditor mVideoEditor;
    private PlayerController mPlayerController;

    /**
     * Bounds of the last requested cut, stored as the progress values times 1000. They start at 0,
     * and unchanged handles send no new cut.
     */
    private long lastLeft;
    private long lastRight;

    private LoadingView mLoadingView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ly_cut_panel, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditorModule editorModule = mEditorModule.getEditorModule();
        mPlayerController = editorModule.getPlayerController();
        mVideoEditor = editorModule.getVideoEditor();
        editorModule.addEventListener(observer);
        mSeekLineLayout = (SeekLineLayout) view.findViewById(R.id.edit_cut_seeklinelayout);
        // The seek line is set up with the full timeline and the full duration before any cut has
        // been made.
        mSeekLineLayout.setAutoPlay(true);
        Timeline timeline = mVideoEditor.getTimeline();
        mSeekLineLayout.initData(timeline, mVideoEditor.getDuration(), mVideoEditor.getDuration());
        mSeekLineLayout.setSeekTimelineCallback(new SeekLineLayout.SeekTimelineCallback() {

            @Override
            public void onSeeking(int currentMillis) {
                if (mPlayerController != null) {
                    mPlayerController.seekTo(currentMillis);
                    // Seeking moves the frame and then pauses, so playback stays on the frame
                    // being dragged.
                    mPlayerController.pause();
                }
            }

            @Override
            public void onSeekFinished(int currentMillis, boolean inLeft) {
                if (mPlayerController != null) {
                    mPlayerController.seekTo(currentMillis);
                }
                // A cut is requested only when inLeft is false. Otherwise only the seek is done.
                if (!inLeft) {
                    cutVideo();
                }
            }

            @Override
            public void onVideoTooShort(long durationTill) {
                // Shows a tip that videos under 3 seconds cannot be cut. durationTill is not used.
                ToastUtil.showTip(getContext(), "3秒以下视频不支持裁剪");
            }
        });
    }

    @Override
    public void onDestroyView() {
        mEditorModule.getEditorModule().removeEventListener(observer);
        super.onDestroyView();
    }

    /**
     * Created along with the fragment, so the same instance is added in onViewCreated and removed
     * in onDestroyView.
     */
    private final EditorEventListener observer =  new EditorEventListener() {
        @Override
        public void onPlayStateChanged(String state, Object extra) {
            switch (state) {
                case "state_player_prepare": {
                    // The listener is registered before mSeekLineLayout is assigned, so events can
                    // arrive while it is still null.
                    if (mSeekLineLayout != null) {
                        mSeekLineLayout.positionAnim();
                    }
                }
                break;
                case "state_player_play": {
                    if (mSeekLineLayout != null) {
                        mSeekLineLayout.setTargetPlaying(true);
                    }
                }
                break;
                case "state_player_video_progress": {
                    if (mSeekLineLayout != null) {
                        mSeekLineLayout.updateCurrentTimeMillis((Integer) extra);
                    }
                }
                break;
                case "state_player_pause": {
                    if (mSeekLineLayout != null) {
                        mSeekLineLayout.setTargetPlaying(false);
                    }
                }
                break;
            }
        }

        @Override
        public void onEditorDataChanged(String type) {
        }
    };

    private void cutVideo() {
        // Compares the scaled handle values with the last request, for example left 2 and right 8
        // give 2000 and 8000. Dragging again to the same handles does nothing.
        if (lastLeft != mSeekLineLayout.getLeftProgress() * 1000L || lastRight != mSeekLineLayout.getRightProgress() * 1000L) {
            lastLeft = mSeekLineLayout.getLeftProgress() * 1000L;
            lastRight = mSeekLineLayout.getRightProgress() * 1000L;
            // The callback shows the loading view when the cut starts and dismisses it on
            // completion, whether or not the cut succeeded.
            mVideoEditor.cut(mSeekLineLayout.getLeftProgress() * 1000L, mSeekLineLayout.getRightProgress() * 1000L, new VideoEditor.CutCallback() {
                @Override
                public void onStart() {
                    showProgress();
                }

                @Override
                public void onComplete(boolean success) {
                    dismissProgress();
                    if (!success) {
                        ToastUtil.showToast(getContext(), "视频裁剪失败！");
                        // A failed cut shows a toast and also reports the error.
                        ErrorReporter.report("", "2", "fail to cut video");
                    }
                }
            });
            // Recorded once for each cut request that is sent, before the result is known.
            TPUTUtil.CutPanel.onVideoCut();
        }
    }

    public final void showProgress() {
        // The loading view is created on first use and then reused for later cuts.
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getContext());
        }
        mLoadingView.setLoadingText(getContext().getResources().getString(R.string.taopai_recorder_loading));
        mLoadingView.show();
    }

    public final void dismissProgress() {
        if (mLoadingView != null) {
            mLoadingView.dismiss();
        }
    }
}
