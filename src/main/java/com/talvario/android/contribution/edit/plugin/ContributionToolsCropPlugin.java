/*
 * Tool button that opens the crop screen for the current image, with minimum size and aspect
 * ratios from EditLimitManager. When crop finishes with a result, the first output image becomes
 * the editor's crop and EVENT_IMAGE_RESIZE is published, which the preview label plugin observes
 * to rebuild its label area. The crop activity is closed whether the crop finishes or is
 * cancelled.
 */
package com.talvario.android.contribution.edit.plugin;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.edit.EditLimitManager;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.crop.ImageCrop;
import com.talvario.designercontributionbase.crop.model.ImageCropOutputModel;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;

import java.util.ArrayList;

/**
 * 裁剪
 */
public class ContributionToolsCropPlugin extends LCPlugin {

    /**
     * Published with a null payload after a successful crop, so subscribers use it only as a
     * signal.
     */
    public static final String EVENT_IMAGE_RESIZE = "event_image_resize";

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_tools_crop;
    }

    @Override
    protected void onPluginClick() {
        super.onPluginClick();
        // Only the current image goes to the crop screen, and only the first result is read back.
        ArrayList<ImageModel> mImageModels = new ArrayList<>();
        mImageModels.add(getImageEditor().getImageModel());
        final ImageCrop.Builder builder = new ImageCrop.Builder();
        builder.setMinWidth(EditLimitManager.getInstance().getMinWidth());
        builder.setMinHeight(EditLimitManager.getInstance().getMinHeight());
        builder.setAspectRatios(EditLimitManager.getInstance().getAspectRatios());
        builder.setImages(mImageModels);
        builder.setFrom(1);
        builder.setCropEventListener(new ContributionEventCenter.CropEventListener() {
                    @Override
                    public void onCropFinished(Activity activity, ArrayList<ImageCropOutputModel> result) {
                        // An empty result leaves the existing crop as it is and publishes nothing,
                        // but the activity is still closed.
                        if (result.size() > 0) {
                            //设置裁剪后的图片
                            getImageEditor().setCrop(result.get(0).cropImage);
                            //发送EVENT_IMAGE_RESIZE事件
                            publish(ContributionToolsCropPlugin.EVENT_IMAGE_RESIZE, null);
                        }
                        activity.finish();
                    }

                    @Override
                    public void onCropCancelled(Activity activity) {
                        activity.finish();
                    }
                });

        builder.build().start(context);
    }

    @Override
    protected void initParams(JSONObject params) {

    }
}
