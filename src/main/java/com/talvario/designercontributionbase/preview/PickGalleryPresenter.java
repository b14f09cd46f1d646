/*
 * Drives the preview screen. On create it draws the first state, or finishes at once when there
 * are no photos. After that it reacts to page swipes, check-box taps and bottom-strip actions from
 * PickGalleryUI by updating PickGalleryModel's lists and index and asking the UI to redraw.
 * Selection changes go through toggleSelection, which applies the size limits and the maximum
 * count before touching the list. finishWithResult hands the selection and the last page back to
 * the caller as the activity result.
 */
package com.talvario.designercontributionbase.preview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.base.BasePresenter;
import com.talvario.designercontributionbase.pick.PickParams;
import com.talvario.android.gallery.widget.PinchImageView;
import com.taobao.android.mediapick.media.ImageMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The type parameters let a subclass get its own model and UI types back from getModel and getUi
 * without a cast at each call.
 */
public class PickGalleryPresenter<U extends PickGalleryUI, M extends PickGalleryModel> extends BasePresenter<PickGalleryUI, PickGalleryModel> {

    public PickGalleryPresenter(BaseMvpActivity owner, PickGalleryUI ui, PickGalleryModel model) {
        super(owner, ui, model);
    }

    @Override
    public void onInit() {

    }

    /**
     * A missing or empty photo list ends the screen at once, returning the selection unchanged.
     * Otherwise the size tips are shown and the full preview is drawn with the pager synced to the
     * model index.
     */
    private void showInitialState() {
        List<ImageMedia> totalPhotos = getModel().getTotalPhotos();
        if (totalPhotos == null || totalPhotos.size() <= 0) {
            finishWithResult();
        } else {
            getUi().updateBottomTips(getModel().getMinWidth(), getModel().getMinHeight());
            refreshGallery(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInitialState();
    }

    /**
     * Called from the bottom strip's delete action. It redraws with previewSelect true, isAdd
     * false and the removed photo as the changed item, while the pager stays on the same page.
     */
    public void removeMedia(ImageMedia media) {
        List<ImageMedia> totalPhotos = getModel().getTotalPhotos();
        List<ImageMedia> selectedPhotos = getModel().getSelectedPhotos();
        selectedPhotos.remove(media);
        getUi().showPreview(totalPhotos, selectedPhotos, getModel().getCurrentIndex(), true, false, media);
    }

    @Override
    protected M getModel() {
        return (M) super.getModel();
    }

    @Override
    protected U getUi() {
        return (U) super.getUi();
    }

    public void finishWithResult() {
        Intent resultIntent = new Intent();
        // The cast selects the Serializable overload of putExtra.
        resultIntent.putExtra("ugcgallery_selected_photos", (ArrayList<ImageMedia>) getModel().getSelectedPhotos());
        resultIntent.putExtra("ugcgallery_exit_index", getModel().getCurrentIndex());
        resultIntent.putExtra("go_next", false);
        // The close button and the back key both end here, so the caller receives result code 1101
        // with the same extras either way.
        activity.setResult(1101, resultIntent);
        activity.finish();
    }

    /**
     * With true, the UI redraws through refreshPreview, which gives the bottom view the whole
     * selected list. With false it uses showPreview with no changed photo, as happens after a page
     * swipe.
     */
    public void refreshGallery(boolean syncPager) {
        List<ImageMedia> totalPhotos = getModel().getTotalPhotos();
        List<ImageMedia> selectedPhotos = getModel().getSelectedPhotos();
        int currentIndex = getModel().getCurrentIndex();

        if (syncPager) {
            getUi().refreshPreview(totalPhotos, selectedPhotos, currentIndex);
        } else {
            getUi().showPreview(totalPhotos, selectedPhotos, currentIndex, false, false, null);
        }
    }

    /**
     * Maps a tapped bottom-strip position to the pager page holding the same path. Positions that
     * are out of range are ignored. The loop never stops early, so if a path appears twice the
     * last index wins. For example, if selected item 0 sits at pager index 4, the pager moves to
     * page 4, and the page listener then leads to onPageChanged.
     */
    public void removeSelectedAt(int pos) {
        List<ImageMedia> selectedPhotos = getModel().getSelectedPhotos();
        if (pos > -1 && pos < selectedPhotos.size()) {
            int totalPos = -1;
            ImageMedia media = selectedPhotos.get(pos);
            List<ImageMedia> imageMedias = getModel().getTotalPhotos();
            for (int i = 0; i < imageMedias.size(); i++) {
                if(TextUtils.equals(imageMedias.get(i).path, media.path)) {
                    totalPos = i;
                }
            }
            if (totalPos != -1) {
                getUi().setPagerItem(totalPos);
            }
        }
    }

    /**
     * The UI calls this before it updates its currentPage. So getCurrentPinchImageView still finds
     * the page being left, and that page's zoom is reset before the model index moves to
     * newPosition.
     */
    public void onPageChanged(int position, int newPosition) {
        PinchImageView prev = getUi().getCurrentPinchImageView();
        if (prev != null) {
            prev.reset();
        }
        getModel().setCurrentIndex(newPosition);
        refreshGallery(false);
    }

    /**
     * add is the opposite of the check box's current state. An add is refused with a toast when
     * the photo breaks a nonzero size limit or the selection is already full. A removal deletes
     * the first selected entry with the same path.
     */
    public void toggleSelection(boolean add, int currentItem) {
        List<ImageMedia> totalPhotos = getModel().getTotalPhotos();
        ImageMedia targetPhoto = totalPhotos.get(currentItem);
        String path = targetPhoto.path;

        List<ImageMedia> selectedPhotos = getModel().getSelectedPhotos();
        if (add) {
            PickParams pickParams = getModel().pickParams;
            // true when the photo falls outside the configured size limits (0 means no limit)
            boolean sizeOK = false;
            if (pickParams.maxWidth != 0 && pickParams.maxWidth < targetPhoto.width) {
                sizeOK = true;
            } else if (pickParams.minWidth != 0 && pickParams.minWidth > targetPhoto.width) {
                sizeOK = true;
            } else if (pickParams.maxHeight != 0 && pickParams.maxHeight < targetPhoto.height) {
                sizeOK = true;
            } else if (pickParams.minHeight != 0 && pickParams.minHeight > targetPhoto.height) {
                sizeOK = true;
            }
            // For example, with minWidth 800 a photo 640 wide sets the flag. The toast always
            // reports minWidth and minHeight, even when a max limit caused the refusal.
            if (sizeOK) {
                getUi().showToast(activity.getString(R.string.error_check_notify,
                    pickParams.minWidth, pickParams.minHeight));
                return;
            }

        }
        // With maxPickCount 9 and nine photos selected, a tenth add shows the count toast and
        // leaves the list unchanged. When maxPickCount is 0, every add is refused here.
        if (add && selectedPhotos.size() >= getModel().getMaxPickCount()) {
            getUi().showToast(activity.getString(R.string.tm_imlab_picker_v2_toast_max_pic_count,
                getModel().getMaxPickCount()));
            return;
        } else {
            int index = -1;
            if (!add) {
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    if (path.equals(selectedPhotos.get(i).path)) {
                        index = i;
                        break;
                    }
                }
                if (index !=  -1)
                    selectedPhotos.remove(index);
            } else {
                // The new photo goes to the end, so its number on the check box equals the new
                // list size.
                selectedPhotos.add(totalPhotos.get(currentItem));
            }
        }
        if (add)
            getUi().playCheckAnimation();
        // The preview is redrawn after both adds and removals, with the toggled photo as the
        // changed item and add passed as isAdd.
        getUi().showPreview(totalPhotos, selectedPhotos, getModel().getCurrentIndex(), true, add, totalPhotos.get(currentItem));

    }
}
