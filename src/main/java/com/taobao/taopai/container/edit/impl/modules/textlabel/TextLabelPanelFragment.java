/*
 * Drives the text-label panel: a thumbnail seek bar tied to playback, and a button that opens a
 * text input dialog. A successful input builds a new text track, stores it as the font data
 * model's current model and notifies the model, which the overlay fragment listens to. Dragging
 * the seek bar's handles rewrites the current track's start or end time and re-applies its timing
 * to the video's track group. Selection changes reported by the data model show or hide the
 * current track's time range on the seek bar.
 */
package com.taobao.taopai.container.edit.impl.modules.textlabel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.edit.font.TextInputDialogFragment;
import com.taobao.taopai.business.edit.view.TPVideoClipAreaView;
import com.taobao.taopai.business.edit.view.TPVideoHorizonScrollView;
import com.taobao.taopai.business.project.ProjectHelper;
import com.taobao.taopai.container.edit.module.show.fragment.EditorFragment;
import com.taobao.tixel.dom.v1.TextTrack;

import java.util.ArrayList;

import tb.DecorationEditor;
import tb.EditorListener;
import tb.FontViewModel;
import tb.PlayerController;
import tb.Timeline;
import tb.VideoEditor;

/**
 * 贴图选择面板Fragment
 */
public final class TextLabelPanelFragment extends EditorFragment<EditorModule> implements EditorListener {

    /**
     * Passed to the seek bar's init as the duration each thumbnail image covers.
     */
    public final static int DURATION_PER_IMG = 1000;
    /**
     * Serves both as the minimum playback time that must remain before a label can be added and as
     * the initial span of the drag overlay.
     */
    public static final int K_INIT_OVERLAY_DURATION = 3000;//滤镜默认显示时间

    //当前字体滤镜个数集合
    private ArrayList<FontViewModel> fontViewModels;

    //可调整字体显示时间的SeekBar
    private TPVideoHorizonScrollView fontSeekBar;
    //输入贴图文字区域
    private TextView tvEditFont;

    //数字视频编辑器
    private VideoEditor mVideoEditor;
    /**
     * Player used to pause, seek, and read the position and duration.
     */
    private PlayerController mPlayerController;
    private DecorationEditor mDecorationEditor;
    public static final int K_MAX_LIMIT = 4;


    private TextInputDialogFragment textInputDialogFragment;
    /**
     * Marks results coming from the text input dialog, so that onActivityResult can route them.
     */
    private static final int REQUEST_CODE_TEXT_INPUT = 0x100;

    @Override
    @Nullable
    public View onCreateView(
        LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.ly_textlabel_panel, null);
    }

    @Override
    public void onViewCreated(
        View rootView,
        @Nullable
            Bundle savedInstanceState
    ) {
        super.onViewCreated(rootView, savedInstanceState);
        // Starts the panel with an empty shared list and no current model.
        mEditorModule.getFontDataModel().getFontViewModels().clear();
        mEditorModule.getFontDataModel().currentFontViewModel = null;
        mVideoEditor = mEditorModule.getEditorManager().getVideoEditor();
        mDecorationEditor = mEditorModule.getEditorManager().getDecorationEditor();
        mPlayerController = mEditorModule.getEditorManager().getPlayerController();
        fontViewModels = mEditorModule.getFontDataModel().getFontViewModels();
        //注册编辑数据的监听
        mEditorModule.getEditorManager().addEditorListener(this);
        // 贴图选中状态相关发生变更，初始化贴图选择条的状态
        mEditorModule.getFontDataModel().setViewModelListener(new FontDataModel.ViewModelListener() {
            // These callbacks read fontSeekBar when they run, not when they are registered.
            @Override
            public void onSelectionCleared() {
                fontSeekBar.hideDragOverlay();
            }

            @Override
            public void onEditableChanged(FontViewModel fontViewModel, boolean editable) {
                if (editable) {
                    fontSeekBar.showDragOverlayRange(ProjectHelper.getStartTime(fontViewModel.track), ProjectHelper.getEndTime(fontViewModel.track));
                }
                else {
                    fontSeekBar.hideDragOverlay();
                }
            }
        });

        // Scroll position maps to playback time, and the drag overlay marks the current label's
        // time span.
        fontSeekBar = (TPVideoHorizonScrollView)rootView.findViewById(R.id.tp_edit_font_seekbar);
        Timeline timeline = mVideoEditor.getTimeline();
        int duration = (int)mVideoEditor.getDuration();
        fontSeekBar.init(timeline.getVideoPath(), duration, DURATION_PER_IMG, new TPVideoClipAreaView.VideoClipAreaChangedListener() {
            @Override
            public void onClipStartChanged(long value) {
                // With no current model, handle drags change nothing.
                FontViewModel fontViewModel = mEditorModule.getFontDataModel().currentFontViewModel;
                if (fontViewModel != null) {
                    TextTrack overlayTrack = fontViewModel.track;
                    ProjectHelper.setStartTime(overlayTrack, (int)value);
                    ProjectHelper.applyTrackTiming(overlayTrack, mVideoEditor.getTrackGroup());
                }
            }

            @Override
            public void onClipEndChanged(long value) {
                FontViewModel fontViewModel = mEditorModule.getFontDataModel().currentFontViewModel;
                if (fontViewModel != null) {
                    TextTrack overlayTrack = fontViewModel.track;
                    ProjectHelper.setEndTime(overlayTrack, (int)value);
                    ProjectHelper.applyTrackTiming(overlayTrack, mVideoEditor.getTrackGroup());
                }
            }

            @Override
            public void onDragStart() {
                // While a handle is dragged, the scroll view stops intercepting touches so the
                // handle keeps them; onDragEnd restores this.
                fontSeekBar.disableInterceptTouchEvent();
            }

            @Override
            public void onDragEnd() {
                fontSeekBar.enableInterceptTouchEvent();
            }
        });
        fontSeekBar.hideDragOverlay();
        fontSeekBar.setScrollListener(new TPVideoHorizonScrollView.IHorizonScrollListener() {
            @Override
            public void onScrollChanged(float rate) {
                // The scroll rate is a fraction of the full length; for example, duration 15000
                // and rate 0.4 seek to 6000.
                int timeStamp = (int)(mPlayerController.getDuration() * rate);
                mPlayerController.seekTo(timeStamp);
            }

            @Override
            public void onVideoClipTouched() {
                mPlayerController.pause();
            }
        });

        tvEditFont = (TextView)rootView.findViewById(R.id.tev_edit_font);
        tvEditFont.setOnClickListener(view -> {
            showInputPanel(-1);
        });
    }


    /**
     * 点击输入文字，先跳转至 {@link com.taobao.taopai.business.edit.font.TextInputDialogFragment}
     * 输入完毕后回调 {@link #onTextInputResult}
     */
    private void showInputPanel(int yPos) {
        // 判断当前的贴图剩余时间是否足够显示 个数限制 最多4个
        int currentPosition = mPlayerController.getCurrentPosition();
        // Example: duration 10000 at position 8000 leaves 2000, under 3000, so only a toast shows;
        // at position 7000 exactly 3000 remains and input proceeds.
        int duration = mPlayerController.getDuration();
        if ((duration - currentPosition) < K_INIT_OVERLAY_DURATION) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.tp_edit_font_not_enough_time_left), Toast.LENGTH_SHORT)
                .show();
        }
        else {
            mPlayerController.pause();
            // With four labels already in the list, no dialog opens.
            if (fontViewModels.size() == 4) {
                Toast.makeText(getContext(), getContext().getResources().getString(R.string.tp_edit_font_max_tips), Toast.LENGTH_SHORT).show();
            }
            else {
                // hide current style
                hideCurrentFontStyle();
                // 弹出输入框
                if (textInputDialogFragment != null) {
                    // Clears the old dialog's target so that it no longer delivers results to this
                    // fragment.
                    textInputDialogFragment.setTargetFragment(null, 0);
                }
                textInputDialogFragment = new TextInputDialogFragment.Builder()
                    .get(null, -1);
                textInputDialogFragment.setTargetFragment(this, REQUEST_CODE_TEXT_INPUT);
                textInputDialogFragment.show(getActivity().getSupportFragmentManager(), "text-input");
            }
        }
    }

    private void hideCurrentFontStyle() {
        for (FontViewModel fontViewModel : fontViewModels) {
            fontViewModel.view.setEditable(false);
        }
        fontSeekBar.hideDragOverlay();
    }

    @Override
    public void onActivityResult(
        int requestCode,
        int resultCode,
        Intent data
    ) {
        // Results with other request codes go to the superclass.
        switch (requestCode) {
        case REQUEST_CODE_TEXT_INPUT:
            onTextInputResult(resultCode, data);
            break;

        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    private void onTextInputResult(
        int resultCode,
        final Intent data
    ) {
        // Any result other than RESULT_OK, such as a cancel, creates no track.
        if (Activity.RESULT_OK == resultCode) {
            // Input text
            final String text = TextInputDialogFragment.getText(data);
            // Text, typeface id, colour and size are all read from the dialog's result intent.
            final int typefaceid = TextInputDialogFragment.getTypeface(data);
            final int color = TextInputDialogFragment.getTextColor(data);
            final float fontSize = TextInputDialogFragment.getTextSize(data);
            onTextInputResult(text, fontSize, color, typefaceid);
        }
    }

    /**
     * 创建一个文字贴图编辑track
     */
    public void onTextInputResult(
        String text,
        float fontSize,
        int color, int typefaceid
    ) {
        // The track comes from the decoration editor and is set up with the dialog's values.
        TextTrack track = mDecorationEditor.createTextTrack();
        track.setFontSize(fontSize);
        track.setTextColor(color);
        track.setText(text);
        track.setTypeface(typefaceid);

        //create current edit model
        mEditorModule.getFontDataModel().currentFontViewModel = new FontViewModel();
        // The new model has only its track; its view is set later by the overlay's createView.
        mEditorModule.getFontDataModel().currentFontViewModel.track = track;

        mEditorModule.getFontDataModel().notifyTrackCreated();
        // Shows the default-length time range for the new label.
        fontSeekBar.showInitDragOverlay(K_INIT_OVERLAY_DURATION);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //反注册编辑数据的监听
        mEditorModule.getEditorManager().removeEditorListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the font data model that the panel side has gone.
        mEditorModule.getFontDataModel().onPanelDestroyed();
    }

    /**
     * 播放进度变化时同步贴图选择条的位置
     */
    @Override
    public void onPlayStateChanged(
        String key,
        Object value
    ) {
        // Multiplying by 1.0f makes the division floating point; for example, progress 4500 of
        // 9000 slides to 0.5, where integer division would give 0. Each tick also hides the drag
        // overlay, matching the overlay fragment clearing the editable state.
        switch (key) {
        case "state_player_video_progress":
            fontSeekBar.slideViewTo(1.0f * (int)value / mPlayerController.getDuration());
            fontSeekBar.hideDragOverlay();
            break;
        default:
            break;
        }
    }

    @Override
    public void onEditorDataChanged(String key) {
    }

    public void onCommandResponse(
        String commandName,
        Object responseBody
    ) {
    }
}
