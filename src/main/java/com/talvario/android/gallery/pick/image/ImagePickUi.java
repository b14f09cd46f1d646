/*
 * Adds an optional bottom strip that previews the selected images to the base picker UI. The strip
 * is created in findViews only when the picker UI style enables it, and every other method here
 * does nothing when it is absent. Deleting from the strip removes the image from the media
 * client's selection and refreshes the grid and the next button. This keeps grid, strip and button
 * in step.
 */
package com.talvario.android.gallery.pick.image;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.pick.PhotoPickerManager;
import com.talvario.android.gallery.pick.mvp.PickUI;
import com.talvario.android.gallery.widget.CommonPickBottomPreviewView;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.Media;

public class ImagePickUi extends PickUI {
    private CommonPickBottomPreviewView bottomPreviewView;

    public ImagePickUi(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    protected void findViews(){
        super.findViews();

        if (PhotoPickerManager.getInstance().getUiStyle().isBottomPreviewEnabled()) {
            bottomPreviewView = new CommonPickBottomPreviewView(activity);
            // Appended after contentLayout's existing children, full width, with its height
            // wrapping its content.
            contentLayout.addView(bottomPreviewView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void initMediaClients() {
        super.initMediaClients();
    }

    @Override
    protected void setClickListeners() {
        super.setClickListeners();

        // Depends on findViews having run first. Otherwise the strip is null and no delete
        // listener is installed.
        if (bottomPreviewView != null) {
            bottomPreviewView.setBottomDelListener(new CommonPickBottomPreviewView.BottomViewListener() {
                @Override
                public void onDelete(Media media) {
                    mediaClient.getSelectedMedia().remove(media);
                    mediaClient.notifyDataChanged();
                    bottomPreviewView.updateData(false, (ImageMedia) media);
                    updateNextButton();
                }

                @Override
                public void onItemClick(int clickPosition) {

                }
            });

        }
    }

    public void refreshBottomPreview() {
        if (bottomPreviewView != null) {
            // Rebuilds the strip from the media client's whole selection. The presenter calls this
            // after the preview replaces the selection.
            bottomPreviewView.refreshData(mediaClient.getSelectedMedia());
        }
    }

    public void updateTips(int minWidth, int minHeight) {
        if (bottomPreviewView != null) {
            // The view receives the height first and the width second, the reverse of this
            // method's parameters.
            bottomPreviewView.updateTips(minHeight, minWidth);
        }
    }


    public void updateBottomData(boolean isAdd, ImageMedia media) {
        if (bottomPreviewView != null) {
            bottomPreviewView.updateData(isAdd, media);
        }
    }
}
