/*
 * Drives a two-step image flow. A photo picker is launched with the material limit's minimum size
 * and maxPickCount, and the picked images then go to a cropper whose aspect ratios come from the
 * same limit. The cropped images are delivered to the task callback. Each step's screen is
 * reported through an event listener and kept only as a weak reference, so on success both screens
 * stay open until closeActivities finishes them. startPicker must run first, because it stores the
 * material limit that startCrop later reads.
 */
package com.talvario.android.contribution.task;

import android.app.Activity;
import android.content.Context;

import com.talvario.android.contribution.constants.ContributionConstants;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.ContributionMaterialLimit;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.crop.ImageCrop;
import com.talvario.android.gallery.crop.model.AspectRatio;
import com.talvario.designercontributionbase.crop.model.ImageCropOutputModel;
import com.talvario.designercontributionbase.pick.PhotoPicker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 此Task不涉及网络请求，是本地异步任务，任务完成之后通过ITaskCallback回调通知调用方
 */
public class PickerTask extends PureTask<ContributionMaterialLimit, List<ContributionImage>> {

    private WeakReference<Activity> pickActivityRef;
    private WeakReference<Activity> cropActivityRef;

    private ArrayList<ImageCropOutputModel> cropResults = new ArrayList<>();
    private ContributionMaterialLimit materialLimit;

    /**
     * This value is passed to the picker builder, and only the four-argument constructor changes
     * it.
     */
    private int maxPickCount = 5;

    /**
     * 默认maxCount = 5
     */
    public PickerTask(Activity activity, ITaskCallback<List<ContributionImage>> callback) {
        super(activity, callback);
    }

    public PickerTask(Activity activity, ITaskCallback<List<ContributionImage>> callback, int maxCount, boolean selectOriginPic) {
        super(activity, callback);
        // This is the only parameter this constructor stores beyond what the superclass takes.
        maxPickCount = maxCount;
    }

    public static ArrayList<AspectRatio> buildAspectRatios(ContributionMaterialLimit materialLimit) {
        ArrayList<AspectRatio> list = new ArrayList<>();
        if (materialLimit.ratioAllow == null || materialLimit.ratioAllow.size() == 0) {
            // The defaults are written back into the limit object itself, so later reads of
            // ratioAllow see them as configured.
            materialLimit.ratioAllow = ContributionConstants.DEFAULT_CROP_RATIOS;
        }
        for (String ratio : materialLimit.ratioAllow) {
            // Each entry must be two numbers around a colon, so "3:4" becomes AspectRatio(3f, 4f).
            String[] rt = ratio.split(":");
            list.add(new AspectRatio(Float.parseFloat(rt[0]), Float.parseFloat(rt[1])));
        }
        return list;
    }

    private void startCrop(Context context, ArrayList<ImageModel> pickedImages) {
        ImageCrop.Builder builder = new ImageCrop.Builder();
        // This relies on materialLimit having been stored by startPicker. The crop minimums repeat
        // the ones the picker enforced.
        builder.setAspectRatios(buildAspectRatios(materialLimit));
        builder.setImages(pickedImages);
        builder.setMinHeight(materialLimit.minHeight.intValue());
        builder.setMinWidth(materialLimit.minWidth.intValue());
        builder.setCropEventListener(new ContributionEventCenter.CropEventListener() {

            @Override
            public void onCropFinished(Activity cropActivity, ArrayList<ImageCropOutputModel> outputModels) {
                // 设置CropActivity引用
                cropActivityRef = new WeakReference<>(cropActivity);
                cropResults = outputModels;
                // The crop screen is not finished here; it stays referenced for closeActivities.
                convertCropResults();
            }

            @Override
            public void onCropCancelled(Activity cropActivity) {
                // A cancelled crop closes only the crop screen and notifies no callback. The
                // picker screen, still referenced, stays open.
                cropActivityRef = null;
                cropActivity.finish();
            }
        });
        ImageCrop imageCrop = builder.build();
        imageCrop.start(context);
    }

    private void convertCropResults() {
        List<ContributionImage> contributionImages = new ArrayList<>();
        // Output order is kept, so the i-th image passed to the callback is the i-th cropped
        // result. Width and height come from the cropped image, not the original.
        for (ImageCropOutputModel model : cropResults) {
            ContributionImage contributionImage = new ContributionImage();
            contributionImage.originImage = model.orignalImage;
            ImageModel cropImage = model.cropImage;
            contributionImage.width = cropImage.width;
            contributionImage.height = cropImage.height;
            contributionImage.cropImage = cropImage;
            // Every image produced by this task gets the same fixed type value.
            contributionImage.type = "TopicalSceneV4";
            contributionImages.add(contributionImage);
        }
        callback.onSuccess(contributionImages);
    }

    /**
     * Finishes whichever screens are still alive, then clears both references so a second call
     * does nothing.
     */
    public void closeActivities() {
        if (pickActivityRef != null && pickActivityRef.get() != null) {
            pickActivityRef.get().finish();
        }
        if (cropActivityRef != null && cropActivityRef.get() != null) {
            cropActivityRef.get().finish();
        }
        cropActivityRef = null;
        pickActivityRef = null;
    }

    /**
     * 启动图片选择器进行选择图片
     */
    public void startPicker(ContributionMaterialLimit materialLimit) {
        this.materialLimit = materialLimit;
        PhotoPicker.Builder builder = new PhotoPicker.Builder();
        builder.setMinHeight(materialLimit.minHeight.intValue());
        builder.setMinWidth(materialLimit.minWidth.intValue());
        builder.setMaxPickCount(maxPickCount);
        builder.setPickEventListener(new ContributionEventCenter.PickEventListener() {
            @Override
            public void onImagesPicked(Activity pickActivity, ArrayList<ImageModel> imageModels) {

                // The picker screen is kept for closeActivities and also serves as the Context
                // that launches the cropper.
                pickActivityRef = new WeakReference<>(pickActivity);
                startCrop(pickActivity, imageModels);
            }

            @Override
            public void onPickStarted(Activity pickActivity) {
                // This event is handled as a cancel: the picker screen is closed, and the caller
                // gets an error with code PICKER_CANCEL instead of images.
                pickActivityRef = null;
                if (pickActivity != null) {
                    pickActivity.finish();
                }
                callback.onError("PICKER_CANCEL", "选择取消");
            }
        });
        PhotoPicker service = builder.build();
        service.launch();
    }

}
