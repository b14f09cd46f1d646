/*
 * Drives the preview screen. On create, it leaves at once with a result if there are no photos;
 * otherwise it pushes size tips and a full refresh to the UI. Page changes, selection toggles, and
 * deletions from or taps on the bottom strip come in from the UI. Each one updates the model's
 * selected list or current index, then calls back into the UI, mostly through updatePreview.
 * Close, back and the empty case all exit through finishWithResult, which returns the selected
 * list and last index to the caller.
 */
package com.talvario.android.gallery.preview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.base.BasePresenter;
import com.talvario.android.gallery.pick.PickParams;
import com.talvario.android.gallery.widget.PinchImageView;
import com.taobao.android.mediapick.media.ImageMedia;

import java.util.ArrayList;
import java.util.List;

public class PickGalleryPresenter<U extends PickGalleryUI, M extends PickGalleryModel> extends BasePresenter<PickGalleryUI, PickGalleryModel> {


    public PickGalleryPresenter(BaseMvpActivity activity, PickGalleryUI ui, PickGalleryModel model) {
        super(activity, ui, model);
    }

    /**
     * A null or empty photo list ends the screen straight away and returns the selection
     * unchanged.
     */
    private void initPreviewOrExit() {

        List<ImageMedia> allPhotos = getModel().getAllPhotos();
        if (allPhotos == null || allPhotos.size() <= 0) {
            finishWithResult();
            return;
        }
        getUi().updateTips(getModel().getMinWidth(), getModel().getMinHeight());
        refreshView(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPreviewOrExit();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * List.remove(Object) matches by equals. The UI is then told to update the bottom strip, with
     * the removed media as the changed item.
     */
    public void removeSelected(ImageMedia media) {
        List<ImageMedia> allPhotos = getModel().getAllPhotos();
        List<ImageMedia> selectedPhotos = getModel().getSelectedPhotos();
        selectedPhotos.remove(media);
        //update ui
        getUi().updatePreview(allPhotos, selectedPhotos, getModel().getCurrentIndex(), true, false, media);
    }


    @Override
    protected M getModel() {
        return (M) super.getModel();
    }

    @Override
    protected U getUi() {
        return (U) super.getUi();
    }

    /**
     * The selected list is cast to ArrayList so that it goes into the intent as a Serializable;
     * this requires the model to hold an ArrayList. The result code 1101 and "go_next" set to
     * false go back with it.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("ugcgallery_selected_photos", (ArrayList) getModel().getSelectedPhotos());
        intent.putExtra("ugcgallery_exit_index", getModel().getCurrentIndex());
        intent.putExtra("go_next", false);
        activity.setResult(1101, intent);
        activity.finish();
    }


    /**
     * When exec is true, refreshPreview rebuilds the bottom strip from the whole selected list;
     * this is used once, at creation. When it is false, updatePreview only syncs the check box and
     * the current path, without scrolling the strip.
     */
    public void refreshView(boolean exec) {
        List<ImageMedia> allPhotos = getModel().getAllPhotos();
        List<ImageMedia> selectedPhotos = getModel().getSelectedPhotos();
        int currentIndex = getModel().getCurrentIndex();
        if(exec){
            getUi().refreshPreview(allPhotos, selectedPhotos, currentIndex);
        }else{
            //update ui
            getUi().updatePreview(allPhotos, selectedPhotos, currentIndex, false, false, null);
        }
    }

    /**
     * Maps a position in the selected strip to a page in the full list by comparing paths.
     * Positions out of range, and paths not found, do nothing. If a path occurs more than once,
     * the loop keeps the last match.
     */
    public void scrollToSelected(int position) {
        List<ImageMedia> selectedPhotos = getModel().getSelectedPhotos();
        if (position > -1 && position < selectedPhotos.size()) {
            ImageMedia selected = selectedPhotos.get(position);
            List<ImageMedia> allPhotos = getModel().getAllPhotos();
            int selectedIndex = -1;
            for (int i=0;i<allPhotos.size();i++) {
                if(TextUtils.equals(allPhotos.get(i).path,selected.path)){
                    selectedIndex = i;
                }
            }
            if (selectedIndex != -1){
                getUi().scrollToPage(selectedIndex);
            }
        }
    }

    /**
     * Resets zoom on the page being left before the model index moves. getCurrentImageView looks
     * the view up by the UI's pageIndex, which the page listener updates only after this call, so
     * it still names the old page.
     */
    public void onPageSelected(int prePage, int curPage) {
        PinchImageView preImageView = getUi().getCurrentImageView();
        if (preImageView != null) {
            preImageView.reset();
        }
        getModel().setCurrentIndex(curPage);
        refreshView(false);
    }

    /**
     * checked is the state the user asks for, not the current one. The size check and the count
     * check can each reject it before the list changes.
     */
    public void toggleSelection(boolean checked, int currentItem) {

        List<ImageMedia> allPhotos = getModel().getAllPhotos();
        ImageMedia curSelectedPhoto = allPhotos.get(currentItem);
        String newPath = curSelectedPhoto.path;

        List<ImageMedia> selectedPhotos = getModel().getSelectedPhotos();

        if (checked) {
            PickParams pickParams = getModel().pickParams;

            // A zero limit means no bound on that side. For example, with minWidth 600 and
            // maxWidth 0, a photo 500 wide is rejected and one 4000 wide passes.
            if (pickParams.maxWidth != 0 && pickParams.maxWidth < curSelectedPhoto.width||
                    pickParams.minWidth != 0 && pickParams.minWidth > curSelectedPhoto.width ||
                    pickParams.maxHeight != 0 && pickParams.maxHeight < curSelectedPhoto.height ||
                    pickParams.minHeight != 0 && pickParams.minHeight > curSelectedPhoto.height) {
                getUi().showToast(activity.getString(R.string.error_check_notify, pickParams.minWidth, pickParams.minHeight));
                return;
            }
        }

        // Only additions are capped; unchecking always proceeds. With a max of 9 and 9 already
        // selected, a tenth check shows the toast and leaves the list unchanged.
        if (checked && selectedPhotos.size() >= getModel().getMaxPickCount()) {
            getUi().showToast(activity.getString(R.string.tm_imlab_picker_v2_toast_max_pic_count, getModel().getMaxPickCount()));
            return;
        }

        if (checked) {
            selectedPhotos.add(allPhotos.get(currentItem));
        } else {
            // Removal matches by path, not by object, and removes only the first matching entry.
            int removeIndex = -1;
            for (int i = 0; i < selectedPhotos.size(); i++) {
                ImageMedia media = selectedPhotos.get(i);
                if (newPath.equals(media.path)) {
                    removeIndex = i;
                    break;
                }
            }
            if (removeIndex != -1) {
                selectedPhotos.remove(removeIndex);
            }
        }

        if (checked) {
            getUi().playCheckAnimation();
        }

        //update ui
        getUi().updatePreview(allPhotos, selectedPhotos, getModel().getCurrentIndex(), true, checked, curSelectedPhoto);
    }
}
