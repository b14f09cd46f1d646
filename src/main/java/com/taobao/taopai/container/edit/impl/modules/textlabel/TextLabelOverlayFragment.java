/*
 * Shows text labels as movable touch views laid over the video area, keyed to the list of font
 * view models that the font data model shares with the panel fragment. After the first layout pass
 * it rebuilds views from the decoration editor's "type_font" decorations. When the data model's
 * create listener fires, it adds a centred view for the model that the panel stored as current.
 * Playback progress shows or hides each view by its track's time span. On commit, each view's
 * bounds go back into its track as fractions of the container size, and the decorations are
 * rewritten from the list.
 */
package com.taobao.taopai.container.edit.impl.modules.textlabel;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.project.ProjectHelper;
import com.taobao.taopai.business.view.TPSingleTouchView;
import com.taobao.taopai.container.edit.module.show.fragment.EditorFragment;
import com.taobao.tixel.dom.v1.TextTrack;
import com.taobao.tixel.dom.v1.TrackGroup;

import java.util.ArrayList;
import java.util.List;

import tb.DecorationEditor;
import tb.EditorListener;
import tb.FontViewModel;
import tb.PlayerController;
import tb.TextRasterizer;
import tb.VideoEditor;

/**
 * 贴图区域Fragment
 */
public final class TextLabelOverlayFragment extends EditorFragment<MyHomePresenter> implements EditorListener {

    /**
     * Turns a track's text, size, colour and typeface into the bitmap shown inside each touch
     * view.
     */
    private final TextRasterizer textRasterizer = new TextRasterizer();
    private ArrayList<FontViewModel> fontViewModels;
    private PlayerController mPlayerController;
    private ViewGroup mContainerView;
    private VideoEditor mVideoEditor;
    private DecorationEditor mDecorationEditor;
    /**
     * Container size cached after the first layout, so that saveFonts() without arguments can turn
     * pixel bounds into fractions.
     */
    private int width;
    private int height;

    @Override
    @Nullable
    public View onCreateView(
        LayoutInflater inflater,
        @Nullable ViewGroup container,
        @Nullable
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.ly_textlabel_overlay, null);
    }

    @Override
    public void onViewCreated(
        View rootView,
        @Nullable
            Bundle savedInstanceState
    ) {
        super.onViewCreated(rootView, savedInstanceState);
        mContainerView = (ViewGroup)rootView;
        mVideoEditor = mEditorModule.getEditorManager().getVideoEditor();
        mDecorationEditor = mEditorModule.getEditorManager().getDecorationEditor();
        mPlayerController = mEditorModule.getEditorManager().getPlayerController();
        fontViewModels = mEditorModule.getFontDataModel().getFontViewModels();
        mEditorModule.getEditorManager().addEditorListener(this);
        // The create listener reads currentFontViewModel, which the panel fragment fills with a
        // new track; createView positions and attaches the view before the model joins the shared
        // list and its track is registered as a decoration.
        mEditorModule.getFontDataModel().setOnFontCreateListener(() -> {
            TextTrack track = createView(mEditorModule.getFontDataModel().currentFontViewModel);
            fontViewModels.add(mEditorModule.getFontDataModel().currentFontViewModel);
            DecorationEditor.Decoration dec = new DecorationEditor.Decoration();
            dec.type = "type_font";
            dec.data = track;
            mDecorationEditor.add(dec);
        });
        // Posted so that it runs after layout; before that the container reports zero width and
        // height, which would give zero scales and centres.
        mContainerView.post(new Runnable() {
            @Override
            public void run() {
               reconstructExistFont(mContainerView.getWidth(),mContainerView.getHeight());
               width = mContainerView.getWidth();
               height = mContainerView.getHeight();
            }
        });
    }

    /**
     * 编辑模式下，创建一个贴图控件
     */
    private TextTrack createView(FontViewModel fontViewModel) {
        // Sizes the new label to keep its pixel size relative to the video frame, centres it, and
        // records that normalized box in the track before attaching the view.
        TPSingleTouchView contentView = new TPSingleTouchView(getContext());
        Bitmap bitmap = textRasterizer.render(fontViewModel.track.getText(), fontViewModel.track.getFontSize(), fontViewModel.track.getTextColor(),
            fontViewModel.track.getTypeface());
        contentView.setImageBitmap(bitmap);
        contentView.setOnDeleteListener(new DeleteListener(contentView));
        contentView.setOnClickListener(new ClickListener(contentView));

        int videoWidth = mVideoEditor.getWidth();
        int videoHeight = mVideoEditor.getHeight();
        int containerWidth = mContainerView.getWidth();

        float bitmapWidth = bitmap.getWidth();
        float videoWidthValue = videoWidth;
        float widthRatio = bitmapWidth / videoWidthValue;
        float heightRatio = bitmap.getHeight() / (float)videoHeight;
        // Example: video width 720 and bitmap width 180 give widthRatio 0.25, so left 0.375 and
        // right 0.625; video height 1280 and bitmap height 64 give heightRatio 0.05, so top 0.475
        // and bottom 0.525.
        TextTrack textTrack = fontViewModel.track;

        // 设置字体UI位置
        ProjectHelper.setLeft(textTrack, 0.5f - widthRatio / 2);
        ProjectHelper.setRight(textTrack, widthRatio / 2 + 0.5f);
        ProjectHelper.setTop(textTrack, 0.5f - heightRatio / 2);
        ProjectHelper.setBottom(textTrack, heightRatio / 2 + 0.5f);

        // Scale = originWidthInCanvas/originWidth
        // originWidthInCanvas = originWidth * containerWidth / videoWidth
        float scale = containerWidth * widthRatio / bitmap.getWidth();
        // 居中展示
        contentView.setCenterPoint(new PointF(containerWidth / 2f, mContainerView.getHeight() / 2f));
        // Example: container width 360, widthRatio 0.25 and bitmap width 180 give scale 360 * 0.25
        // / 180 = 0.5, so the 180-pixel bitmap is drawn 90 pixels wide, a quarter of the
        // container, as in the video.
        contentView.setImageScale(scale);
        fontViewModel.view = contentView;
        fontViewCreated(fontViewModel);
        return textTrack;
    }

    /**
     * 查找document中已有贴图信息并重建贴图arr
     */
    public void reconstructExistFont(int containerWidth, int containerHeight) {
        // Only runs after a successful load; it replaces the shared list with one model per stored
        // decoration, in decoration order.
        mDecorationEditor.load("type_font", false);
        List<DecorationEditor.Decoration> decorations = mDecorationEditor.getDecorations("type_font");
        // Returning before the clear leaves any existing models in place; it also keeps the index
        // at the selection step from reaching -1.
        if (decorations == null || decorations.size() == 0) {
            return;
        }
        fontViewModels.clear();
        for (DecorationEditor.Decoration dec : decorations) {
            TextTrack textTrack = (TextTrack)dec.data;
            TPSingleTouchView contentView = new TPSingleTouchView(getContext());
            // The view is sized and centred from the stored fractional box, the reverse of
            // saveFonts.
            Bitmap bitmap = textRasterizer.render(textTrack.getText(), textTrack.getFontSize(), textTrack.getTextColor(), textTrack.getTypeface());
            contentView.setImageBitmap(bitmap);
            // Scale = originWidthInCanvas/originWidth
            // originWidthInCanvas = (right - left) * containerWidth
            contentView.setImageScale((textTrack.getRightValue() - textTrack.getLeftValue()) / bitmap.getWidth() * containerWidth);
            // Example: left 0.375, right 0.625, bitmap width 180 and container width 360 give
            // scale 0.25 / 180 * 360 = 0.5 and centreX 1.0 * 360 / 2 = 180.
            float centerX = (textTrack.getLeftValue() + textTrack.getRightValue()) * containerWidth / 2;
            float centerY = (textTrack.getTopValue() + textTrack.getBottomValue()) * containerHeight / 2;
            contentView.setCenterPoint(new PointF(centerX, centerY));

            // Init font view model
            FontViewModel fontViewModel = new FontViewModel();
            fontViewModel.track = textTrack;
            fontViewModel.view = contentView;
            fontViewModels.add(fontViewModel);

            //Set action listener
            contentView.setOnDeleteListener(new DeleteListener(contentView));
            contentView.setOnClickListener(new ClickListener(contentView));
            // Every rebuilt view starts out unselected.
            contentView.setEditable(false);

        }

        //显示最后一个字体为当前选中状态
        mEditorModule.getFontDataModel().currentFontViewModel = fontViewModels.get(decorations.size() - 1);
        mEditorModule.getFontDataModel().currentFontViewModel.view.setEditable(true);
        fontAttachViews(fontViewModels);
        // Applies visibility for the current playback position and then refreshes each track's
        // timing against the video's track group.
        preViewFonts(mPlayerController.getCurrentPosition());
        updateEffectPoint();
    }



    /**
     * 更新所有贴图的时间属性
     */
    public void updateEffectPoint() {
        // Passes each track, with the current track group, to ProjectHelper.updateTrack.
        TrackGroup trackGroup = mVideoEditor.getTrackGroup();
        for (FontViewModel fontViewModel : fontViewModels) {
            ProjectHelper.updateTrack(fontViewModel.track, trackGroup);
        }
    }

    /**
     * 展示指定贴图
     */
    public void fontAttachViews(ArrayList<FontViewModel> fontViewModels) {
        // A null or empty list adds nothing to the container.
        if (fontViewModels == null || fontViewModels.size() == 0) {
            return;
        }
        for (FontViewModel fontViewModel : fontViewModels) {
            mContainerView.addView(fontViewModel.view);
        }
    }


    /**
     * 保存所有贴图文件
     */
    public void saveFonts() {
        // Relies on width and height cached by the post in onViewCreated.
        saveFonts(width, height);
    }

    /**
     * 保存所有贴图文件
     */
    public void saveFonts(int containerWidth, int containerHeight) {
        // Clearing first means each model adds exactly one decoration, so repeated saves do not
        // duplicate entries.
        mDecorationEditor.clear("type_font");
        for (FontViewModel fontViewModel : fontViewModels) {
            TPSingleTouchView view = fontViewModel.view;
            // Content bounds without the control handles
            int left = view.getLeft() + view.getControlWidth() / 2;
            // The touch view's frame includes control handles, so half the handle size is trimmed
            // from each side to get the text bounds; for example, left 80 with control width 40
            // gives content left 100.
            int top = view.getTop() + view.getControlHeight() / 2;
            int right = view.getRight() - view.getControlWidth() / 2;
            int bottom = view.getBottom() - view.getControlHeight() / 2;

            // 设置字体UI位置
            ProjectHelper.setLeft(fontViewModel.track, (float)left / containerWidth);
            // Example: content left 100 in a 400-pixel-wide container is stored as 0.25; the top,
            // right and bottom edges are divided the same way by height or width.
            ProjectHelper.setTop(fontViewModel.track, (float)top / containerHeight);
            ProjectHelper.setRight(fontViewModel.track, (float)right / containerWidth);
            ProjectHelper.setBottom(fontViewModel.track, (float)bottom / containerHeight);
            DecorationEditor.Decoration dec = new DecorationEditor.Decoration();
            dec.type = "type_font";
            dec.data = fontViewModel.track;
            mDecorationEditor.add(dec);
        }
    }

    public void fontViewCreated(FontViewModel fontViewModel) {
        // Adds the view to the overlay container.
        mContainerView.addView(fontViewModel.view);
    }


    /**
     * 播放进度变化时刷新贴图的可见状态
     */
    @Override
    public void onPlayStateChanged(
        String key,
        Object value
    ) {
        // Only progress events are handled; the value is cast to int and compared with track start
        // and end times.
        switch (key) {
        case "state_player_video_progress":
            preViewFonts((int)value);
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

    /**
     * 根据当前时间刷新贴图的可见状态
     */
    private void preViewFonts(int curTime) {
        // Visibility uses a half-open span: with start 1000 and end 4000, a label shows at 1000
        // and 3999 and hides at 4000.
        if (fontViewModels == null || fontViewModels.size() == 0) {
            return;
        }
        for (FontViewModel fontViewModel : fontViewModels) {
            if (ProjectHelper.getStartTime(fontViewModel.track) <= curTime
                && curTime < ProjectHelper.getEndTime(fontViewModel.track)) {
                fontViewModel.view.setVisibility(View.VISIBLE);
            }
            else {
                fontViewModel.view.setVisibility(View.GONE);
            }
            // Any progress refresh also drops the editable state of every label.
            if (fontViewModel.view.isEditable()) {
                fontViewModel.view.setEditable(false);
            }
        }
    }

    private void setFontEditable(@NonNull FontViewModel fontViewModel,boolean isEditable){
        fontViewModel.view.setEditable(isEditable);
       // Tells the font data model about the change; the panel's listener shows or hides the time
       // range on its seek bar.
       mEditorModule.getFontDataModel().notifyEditableChanged(fontViewModel,isEditable);
    }




    /**
     * Each delete listener holds the view it was created for, so it can find that view's model in
     * the shared list.
     */
    private class DeleteListener implements TPSingleTouchView.OnDeleteListener {
        TPSingleTouchView view;

        public DeleteListener(TPSingleTouchView view) {
            this.view = view;
        }

        @Override
        public void onDelete() {
            mEditorModule.getFontDataModel().notifyFontDeleted();
            ((ViewGroup)view.getParent()).removeView(view);
            // Matches the model by view identity and stops at the first match; a new decoration
            // carrying the same track is passed to remove.
            for (int i = 0; i < fontViewModels.size(); i++) {
                FontViewModel fontViewModel = fontViewModels.get(i);
                if (fontViewModel.view == view) {
                    fontViewModels.remove(fontViewModel);
                    DecorationEditor.Decoration dec = new DecorationEditor.Decoration();
                    dec.type = "type_font";
                    dec.data = fontViewModel.track;
                    mDecorationEditor.remove(dec);
                    break;
                }
            }
        }
    }


    /**
     * Selecting a label pauses playback, clears the editable state of every other label, and makes
     * this one the current model.
     */
    private class ClickListener implements View.OnClickListener {
        TPSingleTouchView view;

        public ClickListener(TPSingleTouchView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            mPlayerController.pause();
            for (FontViewModel fontViewModel : fontViewModels) {
                if (fontViewModel.view != view) {
                    fontViewModel.view.setEditable(false);
                }
                else {
                    mEditorModule.getFontDataModel().currentFontViewModel = fontViewModel;
                    setFontEditable(fontViewModel,true);

                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the addEditorListener call in onViewCreated, so that progress events stop
        // reaching a view that has been torn down.
        mEditorModule.getEditorManager().removeEditorListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the font data model that the overlay side has gone.
        mEditorModule.getFontDataModel().onOverlayDestroyed();
    }

    @Override
    public void commit() {
        super.commit();
        // Saving on commit writes the final on-screen positions into the decoration editor.
        saveFonts();
    }
}
