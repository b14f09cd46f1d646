/*
 * Drives the visibility and enabled state of the recorder screen's controls from RecorderModel,
 * TPClipManager and TaopaiParams, and handles clicks on the aspect-ratio switch and the Q&A change
 * button. The constructor looks up the views, fills the record-mode scroller from a string-array
 * resource chosen by params, then hides the preview and runs update once. Callers rerun update
 * through onClipListChanged, and the scroller's listener reruns it when mode 0 is centered.
 * updateInWindowMode separately sets the recorder controls for window mode, and a later update can
 * overwrite that.
 */
package com.taobao.taopai.business.record;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.view.RecordModeScrollView;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.clip.TPClipManager;

public class RecorderBinding implements View.OnClickListener {
    private final View llBottomFunction;
    private final View viewActionButtonParent;
    private final View viewParallelRecordParent;
    private final View viewRecordBtnParent;
    private final View viewRecordModeParent;
    private final TextView viewRatioSwitch;
    private final View viewPaster;
    private final View viewFilter;
    private final View viewMusic;
    private final View viewImported;
    private final View ivPreview;
    private final View ll169landscapetips;
    private final View viewSpeed;

    private final TPClipManager clipManager;
    private final TaopaiParams params;
    private final RecorderModel model;

    /**
     * Same view as viewRecordModeParent, since both are looked up by ls_record_mode; this
     * reference is cast to reach the mode-list methods.
     */
    private RecordModeScrollView scrollView;

    //qa
    private View viewQnaRoot;
    private TextView viewQnaText;
    private View viewQnaChange;


    public RecorderBinding(
            View contentView,
            TPClipManager clipManager,
            RecorderModel model,
            TaopaiParams params) {
        this.clipManager = clipManager;
        this.model = model;
        this.params = params;

        Context context = contentView.getContext();
        Resources res = context.getResources();

        // Only ivPreview, ll169landscapetips and llBottomFunction are null-checked later; the
        // other views are dereferenced directly, so the layout must contain them.
        ll169landscapetips = contentView.findViewById(R.id.ll_169_landscape_tips);
        llBottomFunction = contentView.findViewById(R.id.ll_bottom_function);
        viewActionButtonParent = contentView.findViewById(R.id.taopai_recorder_video_topfunction_layout);
        viewParallelRecordParent = contentView.findViewById(R.id.taopai_recorder_video_recorder_controller);
        viewRecordBtnParent = contentView.findViewById(R.id.fl_record_btn);
        viewRecordModeParent = contentView.findViewById(R.id.ls_record_mode);
        // The ratio switch and speed views are looked up inside the top function layout rather
        // than the whole content view.
        viewRatioSwitch = (TextView) viewActionButtonParent.findViewById(R.id.img_scope);
        viewRatioSwitch.setOnClickListener(this);
        viewPaster = contentView.findViewById(R.id.img_add_paster);
        viewFilter = contentView.findViewById(R.id.taopai_recorder_filter_text);
        viewMusic = contentView.findViewById(R.id.img_add_music);
        viewImported = contentView.findViewById(R.id.v_add_local_video);
        ivPreview = contentView.findViewById(R.id.taopai_recorder_preview);//预览
        viewSpeed = viewActionButtonParent.findViewById(R.id.taopai_recorder_shift_speed_text);

        // 录制模式选择
        scrollView = (RecordModeScrollView) contentView.findViewById(R.id.ls_record_mode);
        // Params picks the string-array resource id, so the available record modes vary with the
        // page's parameters; the centered mode int is stored in the model as is.
        int recordModeListRes = params.getRecordModeListRes();
        String[] recordModeList = res.getStringArray(recordModeListRes);
        scrollView.initView(recordModeList);
        scrollView.setRecordModeListener(new RecordModeScrollView.RecodeModeScrollListener() {
            @Override
            public void itemCentered(int mode) {
                model.setRecordMode(mode);
                // Only mode 0 triggers update here; other modes only change the model, so views
                // that depend on record mode 1, such as the Q&A panel, are not refreshed by this
                // callback.
                if (mode == 0) {
                    update();
                }
            }
        });

        viewQnaRoot = contentView.findViewById(R.id.tp_record_qan_root);
        viewQnaText = (TextView) contentView.findViewById(R.id.tv_qna_text);
        viewQnaChange = contentView.findViewById(R.id.tv_qna_change);
        viewQnaChange.setOnClickListener(this);

        // hide makes the preview GONE, but update immediately sets it VISIBLE or INVISIBLE from
        // the clip list, so GONE does not outlast construction when the preview exists.
        this.hide();
        this.update();
    }

    public void onClipListChanged() {
        update();
    }

    public void setPreviewOnClickListener(View.OnClickListener onClickListener) {
        if (ivPreview != null) {
            ivPreview.setOnClickListener(onClickListener);
        }
    }

    public void updateInWindowMode(boolean entering) {
        int timeVisibility = entering ? View.INVISIBLE : View.VISIBLE;

        viewParallelRecordParent.setVisibility(timeVisibility);
        viewRecordBtnParent.setVisibility(timeVisibility);
        viewRecordModeParent.setVisibility(timeVisibility);
        scrollView.setVisibility(timeVisibility);
        // Unlike update, this ignores recording and clip state: leaving window mode shows the Q&A
        // panel in forced Q&A mode or record mode 1, and entering hides it.
        int qnaRootVis = timeVisibility == View.VISIBLE && (model.forceQnaMode() || model.getRecordMode() == 1) ? View.VISIBLE : View.INVISIBLE;
        viewQnaRoot.setVisibility(qnaRootVis);
    }

    /**
     * 设置按钮的显示或隐藏
     */
    public void update() {
        if (ivPreview != null) {
            // The preview checks clipManager directly, while the other clip checks below ask
            // model.isClipsEmpty().
            ivPreview.setVisibility(!clipManager.isEmpty() ? View.VISIBLE : View.INVISIBLE);
        }

        if (ll169landscapetips != null) {
            // The landscape hint shows when auto-rotate is allowed, not recording, and the video
            // is landscape while the device is not held landscape.
            int visbility = !model.isAutoRotateDisabled() && !model.isRecording() && model.isVideoLandscape() && !model.isDeviceLandscape() ? View.VISIBLE : View.INVISIBLE;
            ll169landscapetips.setVisibility(visbility);
        }

        if (llBottomFunction != null) {
            // A landscape video on a landscape-held device hides the bottom bar; every other
            // combination shows it.
            int visibility = model.isVideoLandscape() && model.isDeviceLandscape() ? View.INVISIBLE : View.VISIBLE;
            llBottomFunction.setVisibility(visibility);
        }

        if (viewActionButtonParent != null) {
            int verticalVis = !model.isRecording() && !(model.isVideoLandscape() && model.isDeviceLandscape()) ? View.VISIBLE : View.INVISIBLE;
            viewActionButtonParent.setVisibility(verticalVis);

            // Once any clip exists, speed and ratio are made unclickable and deactivated; with no
            // clips both are re-enabled.
            if (!model.isClipsEmpty()) {
                viewSpeed.setClickable(false);
                viewSpeed.setActivated(false);
                viewRatioSwitch.setClickable(false);
                viewRatioSwitch.setActivated(false);

            } else {
                viewSpeed.setClickable(true);
                viewSpeed.setActivated(true);
                viewRatioSwitch.setClickable(true);
                viewRatioSwitch.setActivated(true);
            }

            // The ratio switch appears only with at least two supported ratios; a null or
            // single-entry list removes it with GONE.
            if (model.getRatioSupported() != null && model.getRatioSupported().size() >= 2) {
                viewRatioSwitch.setVisibility(View.VISIBLE);
            } else {
                viewRatioSwitch.setVisibility(View.GONE);
            }
            int videoAspectRatioMode = model.getVideoAspectRatioMode();
            setRatioWidget(videoAspectRatioMode);
        }

        // Shared visibility for paster, filter and music: hidden while recording, while a
        // turned-off entry is forced INVISIBLE.
        int visbility = !model.isRecording() ? View.VISIBLE : View.INVISIBLE;
        if (params.pasterEntryOff) {
            viewPaster.setVisibility(View.INVISIBLE);
        } else {
            viewPaster.setVisibility(visbility);
        }

        if (model.isFilterEntryOff()) {
            viewFilter.setVisibility(View.INVISIBLE);
        } else {
            viewFilter.setVisibility(visbility);
        }

        if (params.recordMusicOff) {
            viewMusic.setVisibility(View.INVISIBLE);
        } else {
            viewMusic.setVisibility(visbility);
        }

        viewImported.setVisibility(params.hasRecordVideoPickerButton() && model.isClipsEmpty() ? visbility : View.INVISIBLE);

        // Runs after the settings above, so any clip hides music even when its entry is on;
        // likewise portrait-to-landscape mode hides the import button whatever was set before.
        if (!model.isClipsEmpty()) {
            viewMusic.setVisibility(View.INVISIBLE);
        }
        if (model.isPortraitToLandscapeMode()) {
            viewImported.setVisibility(View.INVISIBLE);
        }

        // The mode scroller is usable only before the first clip, outside recording and without
        // forced Q&A.
        int ls_record_mode_visibility = !model.forceQnaMode() && !model.isRecording() && model.isClipsEmpty() ? View.VISIBLE : View.INVISIBLE;
        scrollView.setVisibility(ls_record_mode_visibility);
        scrollView.setMode(model.getRecordMode());

        // Mode 1 or forced Q&A shows the Q&A panel; only the forced case sets the topic title
        // here, otherwise the text comes from setQnaText.
        int qnaRoot = (model.forceQnaMode() || model.getRecordMode() == 1) ? View.VISIBLE : View.INVISIBLE;
        viewQnaRoot.setVisibility(qnaRoot);
        if (model.forceQnaMode()) {
            viewQnaText.setText(params.topicTitle);
        }

        // The change-question button needs the panel visible, no clips, not recording and no
        // forced topic, e.g. mode 1 with one clip shows the panel but hides the button.
        int v = (qnaRoot == View.VISIBLE && model.isClipsEmpty() && !model.forceQnaMode() && !model.isRecording()) ? View.VISIBLE : View.INVISIBLE;
        viewQnaChange.setVisibility(v);
    }

    public void setQnaText(String title) {
        viewQnaText.setText(title);
    }

    public void hide() {
        if (ivPreview != null) {
            ivPreview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_scope) {
            // The model supplies the next mode; the label is set directly because this path does
            // not call update.
            int mode = model.getNextRatioMode();
            setRatioWidget(mode);
            model.setVideoAspectRatioMode(mode, false);
        } else if (id == R.id.tv_qna_change) {
            // A missing callback only skips the change request; the tracking event fires either
            // way.
            if (model.getCallback() != null) {
                model.getCallback().tochangeQna();
            }
            TPUTUtil.QNA.onChangeQClicked();
        }
    }

    private void setRatioWidget(int mode) {
        // Maps modes 1, 2, 4 and 8 to their ratio labels; any other value leaves the previous text
        // unchanged.
        switch (mode) {
            case 1:
                viewRatioSwitch.setText("9:16");
                break;
            case 2:
                viewRatioSwitch.setText("1:1");
                break;
            case 4:
                viewRatioSwitch.setText("16:9");
                break;
            case 8:
                viewRatioSwitch.setText("3:4");
                break;
        }
    }
}
