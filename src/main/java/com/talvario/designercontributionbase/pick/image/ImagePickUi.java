/*
 * Adds a bottom preview strip under the pick grid. The strip is created in findViews and appended
 * to contentLayout, so bindListeners must run after findViews. The presenter keeps the strip
 * current through refreshBottomData, updateBottomData and updateTips, and a delete on the strip
 * updates the pick client directly.
 */
package com.talvario.designercontributionbase.pick.image;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.common.widget.CommonPickBottomPreviewView;
import com.talvario.designercontributionbase.pick.PickUI;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.Media;

public class ImagePickUi extends PickUI {
    private CommonPickBottomPreviewView bottomPreview;

    public ImagePickUi(BaseMvpActivity activity) {
        super(activity);
    }

    @Override
    protected void findViews() {
        super.findViews();
        bottomPreview = new CommonPickBottomPreviewView(activity);
        contentLayout.addView(bottomPreview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // A delete removes the media from mediaPickClient.a(), calls b() on the client, redraws
        // the strip without scrolling and refreshes the next button.
        bottomPreview.setBottomDelListener(new CommonPickBottomPreviewView.BottomViewListener() {
            @Override
            public void onDeleteClick(Media media) {
                mediaPickClient.a().remove(media);
                mediaPickClient.b();
                bottomPreview.updateData(false, (ImageMedia)media);
                updateNextButton();
            }

            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    protected void initPickClients() {
        super.initPickClients();
    }


    /**
     * Rebuilds the whole strip from the client's a() list, as the presenter does after a preview
     * replaces the selection.
     */
    public void refreshBottomData() {
        bottomPreview.refreshData(mediaPickClient.a());
    }

    public void updateBottomData(boolean scrollToEnd, ImageMedia mediaModel) {
        bottomPreview.updateData(scrollToEnd, mediaModel);
    }

    public void updateTips(int minWidth, int minHeight) {
        bottomPreview.updateTips(minHeight, minWidth);
    }
}
