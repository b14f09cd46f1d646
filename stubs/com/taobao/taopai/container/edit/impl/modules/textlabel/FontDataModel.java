package com.taobao.taopai.container.edit.impl.modules.textlabel;

import java.util.ArrayList;

import tb.FontViewModel;

/** Stand-in for the video editor container SDK's text-label data: the labels shown, the selected one, and the hooks between the label panel and the overlay. */
public class FontDataModel {

    /** The overlay: shows the label just made (currentFontViewModel). */
    public interface OnFontCreateListener {
        void onFontCreate();
    }

    /** The panel: follows which label is selected. */
    public interface ViewModelListener {
        void onSelectionCleared();

        void onEditableChanged(FontViewModel fontViewModel, boolean editable);
    }

    private final ArrayList<FontViewModel> fontViewModels = new ArrayList<>();
    private OnFontCreateListener onFontCreateListener;
    private ViewModelListener viewModelListener;
    public FontViewModel currentFontViewModel;

    public ArrayList<FontViewModel> getFontViewModels() {
        return fontViewModels;
    }

    public void setOnFontCreateListener(OnFontCreateListener listener) {
        this.onFontCreateListener = listener;
    }

    public void setViewModelListener(ViewModelListener listener) {
        this.viewModelListener = listener;
    }

    /** The panel made a new label's track: the overlay shows it. */
    public void notifyTrackCreated() {
        if (onFontCreateListener != null) {
            onFontCreateListener.onFontCreate();
        }
    }

    public void notifyEditableChanged(FontViewModel fontViewModel, boolean editable) {
        if (viewModelListener != null) {
            viewModelListener.onEditableChanged(fontViewModel, editable);
        }
    }

    public void notifyFontDeleted() {
        currentFontViewModel = null;
        if (viewModelListener != null) {
            viewModelListener.onSelectionCleared();
        }
    }

    public void onOverlayDestroyed() {
        onFontCreateListener = null;
    }

    public void onPanelDestroyed() {
        viewModelListener = null;
    }
}
