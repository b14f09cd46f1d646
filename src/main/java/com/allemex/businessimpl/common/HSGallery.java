/*
 * Wraps a gallery picker and cropper library in RxJava Singles and supplies the app's picker
 * theme, UI styles and per-image pick checks. Each pick or crop method builds its request inside
 * Single.create, so nothing opens until subscription, and every subscription opens its own screen.
 * The library listeners finish the hosting activity and then settle the Single in one of three
 * ways. It succeeds with the chosen or cropped image, fails with HSGalleryCancelException on the
 * cancel-path callbacks (onPickStart for pickers, onCropCancel for crops), or fails with a bare
 * Throwable when the result is empty or lacks a path. initGallery installs the theme and styles on
 * the library's singleton managers, and the nested interceptors flag images that are too large or
 * not landscape, showing a toast for each flagged image.
 */
package com.allemex.businessimpl.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.allemex.businessimpl.common.utils.HSFormatUtils;
import com.talvario.android.gallery.DesignerGalleryManager;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.crop.ImageCrop;
import com.talvario.android.gallery.crop.PhotoCropEventCenter;
import com.talvario.android.gallery.crop.PhotoCropManager;
import com.talvario.android.gallery.crop.model.AspectRatio;
import com.talvario.android.gallery.crop.model.ImageCropOutputModel;
import com.talvario.android.gallery.interf.IGalleryTheme;
import com.talvario.android.gallery.interf.IPhotoCropUIStyle;
import com.talvario.android.gallery.interf.impl.DefaultPhotoPickerUIStyle;
import com.talvario.android.gallery.pick.PhotoPicker;
import com.talvario.android.gallery.pick.PhotoPickerEventCenter;
import com.talvario.android.gallery.pick.PhotoPickerManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.utils.DimensionUtil;
import com.taobao.hsresource.R;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * GalleryPlugin Helper
 */
public class HSGallery {

    /**
     * Sets process-wide state on three library singletons, so one call is enough. The pick and
     * crop methods below never set these styles themselves, so run this before they are used if
     * these styles are wanted.
     */
    public static void initGallery() {
        DesignerGalleryManager.getInstance().setGalleryTheme(new HSGalleryTheme());

        PhotoPickerManager.getInstance().setPhotoPickerUIStyle(new HSPhotoPickerStyle());

        PhotoCropManager.getInstance().setPhotoCropUIStyle(new HSPhotoCropUIStyle());
    }

    /**
     * Passes Integer.MAX_VALUE (2,147,483,647 bytes) as the size cap, so only files larger than
     * that are flagged by the size interceptor.
     */
    public static Single<ImageModel> imageSinglePick(final Context context, final boolean showCamera) {
        return imageSinglePick(context, showCamera, Integer.MAX_VALUE);
    }

    /**
     * Fixes the source type at 1 and delegates to the four-argument overload.
     */
    public static Single<ImageModel> imageSinglePick(final Context context, final boolean showCamera,
                                                     final long fileMaxSize) {
        return imageSinglePick(context, showCamera, fileMaxSize, 1);
    }

    /**
     * Copies pickList into a fresh list, so the builder gets its own list. A null or empty
     * pickList becomes an empty list rather than null, unlike the two-argument overload, which
     * passes null.
     */
    public static Single<ArrayList<ImageModel>> imageMutiPick(final Context context, List<ImageModel> pickList,
                                                              final int count) {
        ArrayList<ImageModel> list = new ArrayList<>();
        if (pickList != null && !pickList.isEmpty()) {
            list.addAll(pickList);
        }
        // 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB), which fits in an int before widening to
        // long. It is used as the size cap, with the camera shown and source type 1.
        return imageMutiPick(context, true, (100 * 1024 * 1024), 1, list, count);
    }

    public static Single<ArrayList<ImageModel>> imageMutiPick(final Context context, final int count) {
        return imageMutiPick(context, true, (100 * 1024 * 1024), 1, null, count);
    }

    /**
     * Multi-image pick. count and pickList go to the builder unchecked, and the Single succeeds
     * with the whole selected list.
     */
    public static Single<ArrayList<ImageModel>> imageMutiPick(final Context context, final boolean showCamera,
                                                              final long fileMaxSize, int sourceType,
                                                              ArrayList<ImageModel> pickList, final int count) {
        // Single.create defers all work to subscribe, so the picker opens on each subscription and
        // not when this method returns.
        return Single.create(new SingleOnSubscribe<ArrayList<ImageModel>>() {
            @Override
            public void subscribe(final SingleEmitter<ArrayList<ImageModel>> emitter) throws Exception {

                // Pick mode 0 here, against mode 1 and a max count of 1 in the single-image
                // methods.
                PhotoPicker imagePicker = new PhotoPicker.Builder()
                        .setPickMode(0)
                        .setMaxPickCount(count)
                        .setShowCamera(showCamera)
                        .setAppSpecific(true)
                        .setSourceType(sourceType)
                        .setSelectList(pickList)
                        .setPickInterceptor(new HSGallerySizeInterceptor(fileMaxSize))
                        .addPickEventListener(new PhotoPickerEventCenter.PickEventListener() {
                            @Override
                            public void onPickFinish(Activity activity, ArrayList<ImageModel> imageList) {
                                // The activity is finished before the disposed check, so the
                                // picker screen closes even when no subscriber is still waiting
                                // for the result.
                                activity.finish();
                                if (!emitter.isDisposed()) {
                                    if (imageList != null) {
                                        // The list is emitted as given, so an empty selection
                                        // succeeds with an empty list; only a null list becomes an
                                        // error.
                                        emitter.onSuccess(imageList);
                                    } else {
                                        // A bare Throwable with no message marks a failed pick,
                                        // kept distinct from HSGalleryCancelException.
                                        emitter.onError(new Throwable());
                                    }
                                }
                            }

                            @Override
                            public void onPickStart(Activity activity) {
                                // This callback is handled as a cancellation: the screen closes
                                // and subscribers get HSGalleryCancelException, so they can tell
                                // it apart from a failed pick.
                                activity.finish();
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new HSGalleryCancelException());
                                }
                            }
                        })
                        .build();
                // The Single settles later, from the listener callbacks, not from this call.
                imagePicker.show(context);
            }
        });
    }

    /**
     * Single-image pick with a configurable size cap and source type. It succeeds with the first
     * selected image only.
     */
    public static Single<ImageModel> imageSinglePick(final Context context, final boolean showCamera, final long fileMaxSize, int sourceType) {
        return Single.create(new SingleOnSubscribe<ImageModel>() {
            @Override
            public void subscribe(final SingleEmitter<ImageModel> emitter) throws Exception {

                PhotoPicker imagePicker = new PhotoPicker.Builder()
                        .setPickMode(1)
                        .setMaxPickCount(1)
                        .setShowCamera(showCamera)
                        .setAppSpecific(true)
                        .setSourceType(sourceType)
                        .setPickInterceptor(new HSGallerySizeInterceptor(fileMaxSize))
                        .addPickEventListener(new PhotoPickerEventCenter.PickEventListener() {
                            @Override
                            public void onPickFinish(Activity activity, ArrayList<ImageModel> imageList) {
                                activity.finish();
                                if (!emitter.isDisposed()) {
                                    // Success needs a non-empty list whose first entry is non-null
                                    // and has a non-empty path. An empty list, a null first item
                                    // or a path of "" all fall through to the bare Throwable
                                    // below, and entries after the first are ignored.
                                    if (imageList != null && imageList.size() > 0) {
                                        ImageModel imageModel = imageList.get(0);
                                        if (imageModel != null && !TextUtils.isEmpty(imageModel.path)) {
                                            emitter.onSuccess(imageModel);
                                            // The return keeps the error below from also being
                                            // signalled after a success.
                                            return;
                                        }
                                    }
                                    emitter.onError(new Throwable());
                                }
                            }

                            @Override
                            public void onPickStart(Activity activity) {
                                activity.finish();
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new HSGalleryCancelException());
                                }
                            }
                        })
                        .build();
                imagePicker.show(context);
            }
        });
    }

    /**
     * image pick (landscape)
     */
    public static Single<ImageModel> imageLandscapeSinglePick(final Context context) {
        // Same flow as the single pick, but with the camera hidden, source type fixed at 1 and the
        // landscape interceptor in place of the size check, so no file-size cap applies.
        return Single.create(new SingleOnSubscribe<ImageModel>() {
            @Override
            public void subscribe(final SingleEmitter<ImageModel> emitter) throws Exception {

                PhotoPicker imagePicker = new PhotoPicker.Builder()
                        .setPickMode(1)
                        .setMaxPickCount(1)
                        .setShowCamera(false)
                        .setAppSpecific(true)
                        .setSourceType(1)
                        .setPickInterceptor(new HSGalleryLandscapeInterceptor())
                        .addPickEventListener(new PhotoPickerEventCenter.PickEventListener() {
                            @Override
                            public void onPickFinish(Activity activity, ArrayList<ImageModel> imageList) {
                                activity.finish();
                                if (!emitter.isDisposed()) {
                                    // Same validation as the single pick: the first image must be
                                    // non-null and have a non-empty path, or a bare Throwable is
                                    // emitted.
                                    if (imageList != null && imageList.size() > 0) {
                                        ImageModel imageModel = imageList.get(0);
                                        if (imageModel != null && !TextUtils.isEmpty(imageModel.path)) {
                                            emitter.onSuccess(imageModel);
                                            return;
                                        }
                                    }
                                    emitter.onError(new Throwable());
                                }
                            }

                            @Override
                            public void onPickStart(Activity activity) {
                                activity.finish();
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new HSGalleryCancelException());
                                }
                            }
                        })
                        .build();
                imagePicker.show(context);
            }
        });
    }

    /**
     * Opens a crop screen for one image, limited to a square. The Single emits cropImage from the
     * first crop output, a different model from the imageModel passed in.
     */
    public static Single<ImageModel> singleSquareImageCrop(@NonNull final Context context, @NonNull final ImageModel imageModel) {
        return Single.create(new SingleOnSubscribe<ImageModel>() {
            @Override
            public void subscribe(final SingleEmitter<ImageModel> emitter) throws Exception {
                // The builder takes lists, so the single image and the single ratio are each
                // wrapped in a one-element list.
                ArrayList<ImageModel> list = new ArrayList<>();
                list.add(imageModel);
                ArrayList<AspectRatio> spList = new ArrayList<>();
                spList.add(new AspectRatio(1.0f, 1.0f));
                ImageCrop crop = new ImageCrop.Builder()
                        .withImageList(list)
                        .withAspectRatioList(spList)
                        .enableSimpleSingleMode()
                        .addCropListener(new PhotoCropEventCenter.CropEventListener() {
                            @Override
                            public void onCropSuccess(Activity activity, ArrayList<ImageCropOutputModel> cropModelList) {
                                activity.finish();
                                if (!emitter.isDisposed()) {
                                    if (cropModelList != null && !cropModelList.isEmpty()) {
                                        ImageCropOutputModel cropOutputModel = cropModelList.get(0);
                                        // All three checks must pass: a non-null output, a
                                        // non-null cropImage and a non-empty path. Otherwise the
                                        // bare Throwable below is emitted.
                                        if (cropOutputModel != null && cropOutputModel.cropImage != null && !TextUtils.isEmpty(cropOutputModel.cropImage.path)) {
                                            emitter.onSuccess(cropOutputModel.cropImage);
                                            return;
                                        }
                                    }
                                    emitter.onError(new Throwable());
                                }
                            }

                            @Override
                            public void onCropCancel(Activity activity) {
                                // Cancel closes the crop screen and fails with
                                // HSGalleryCancelException, matching the pick methods.
                                activity.finish();
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new HSGalleryCancelException());
                                }
                            }
                        }).build();
                crop.start(context);
            }
        });
    }

    /**
     * Marker type with no message or fields. Subscribers can test the onError value with
     * instanceof to treat a cancelled pick or crop differently from the bare Throwable used for
     * empty or invalid results.
     */
    public static class HSGalleryCancelException extends Exception {
    }

    public static class HSGalleryTheme implements IGalleryTheme {

        @Override
        public int getPrimaryColor() {
            // Fixed ARGB int handed to the gallery library as its primary colour.
            return 0xFF2C8CD6;
        }
    }

    /**
     * Picker grid style: three columns, no outer padding, 1 dp spacing, 66 dp item height and the
     * bottom preview turned off.
     */
    public static class HSPhotoPickerStyle extends DefaultPhotoPickerUIStyle {

        @Override
        public int getColumnCount() {
            return 3;
        }

        @NonNull
        @Override
        public Rect getPadding() {
            return new Rect(0, 0, 0, 0);
        }

        @Override
        public int getSpacing() {
            // dip2px converts on each call, so the pixel value follows the device density.
            return DimensionUtil.dip2px(1);
        }

        public int cellCornerRadius() {
            return 0;
        }

        @Override
        public int getItemHeight() {
            return DimensionUtil.dip2px(66);
        }

        @Override
        public int getBackgroundColor() {
            return 0xFF1C1C1C;
        }

        @Override
        public boolean isBottomPreviewEnabled() {
            return false;
        }
    }

    /**
     * Crop overlay style: grid and frame are both disabled, with zero counts, sizes and colours,
     * leaving an oval cut-out drawn over the overlay colour.
     */
    public static class HSPhotoCropUIStyle implements IPhotoCropUIStyle {

        @Override
        public int cropOverlayColor() {
            return 0xCC000000;
        }

        @NonNull
        @Override
        public Rect cropOverlayInset() {
            // The crop area is inset 12 dp from the left and right and 95 dp from the top and
            // bottom, each converted to pixels.
            return new Rect(DimensionUtil.dip2px(12), DimensionUtil.dip2px(95), DimensionUtil.dip2px(12), DimensionUtil.dip2px(95));
        }

        @Override
        public int cropOverlayGridRowCount() {
            return 0;
        }

        @Override
        public int cropOverlayGridColumnCount() {
            return 0;
        }

        @Override
        public boolean cropOverlayGridEnable() {
            return false;
        }

        @Override
        public int cropOverlayGridStrokeColor() {
            return 0;
        }

        @Override
        public int cropOverlayFrameStrokeSize() {
            return 0;
        }

        @Override
        public int cropOverlayGridStrokeSize() {
            return 0;
        }

        @Override
        public int cropOverlayFrameStrokeColor() {
            return 0;
        }

        @Override
        public boolean cropOverlayFrameEnable() {
            return false;
        }

        @NonNull
        @Override
        public CropOverlayShape cropOverlayShape() {
            return CropOverlayShape.Oval;
        }
    }

    /**
     * Flags images whose fileSize is strictly greater than maxFileSize, so an equal size passes.
     * With the 100 MiB cap, a 104,857,600-byte image passes and one byte more is flagged.
     * maxFileSize is a public mutable field read on every call.
     */
    public static class HSGallerySizeInterceptor implements PhotoPickerEventCenter.PickInterceptor {
        public long maxFileSize;

        public HSGallerySizeInterceptor(long maxFileSize) {
            this.maxFileSize = maxFileSize;
        }

        @Override
        public boolean intercept(ImageModel imageModel) {
            boolean needIntercept = imageModel.fileSize > maxFileSize;
            if (needIntercept) {
                // The toast text is the common_error_pic_size string filled with maxFileSize as
                // formatted by HSFormatUtils. It is shown once per flagged image.
                CommonWidgetManager.defaultToastKit().showShort(AppGlobals.getApplication().getString(R.string.common_error_pic_size, HSFormatUtils.formatFileSize(maxFileSize)));
            }
            return needIntercept;
        }
    }

    /**
     * Flags portrait images, where height exceeds width, and lets square images pass. For example,
     * 1080 wide by 1920 high is flagged, while 1920 by 1080 and 1000 by 1000 are not.
     */
    public static class HSGalleryLandscapeInterceptor implements PhotoPickerEventCenter.PickInterceptor {
        @Override
        public boolean intercept(ImageModel imageModel) {
            boolean needIntercept = imageModel.height > imageModel.width;
            if (needIntercept) {
                CommonWidgetManager.defaultToastKit().showShort(AppGlobals.getApplication().getString(R.string.photo_not_in_landscape_device));
            }
            return needIntercept;
        }
    }
}
