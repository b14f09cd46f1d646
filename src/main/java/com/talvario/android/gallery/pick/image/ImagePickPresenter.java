/*
 * Drives an image-picking screen: taps on grid items open a preview, return one image at once, or
 * start an in-app camera, and chosen media are turned into ImageModel results for a globally
 * registered pick listener. Results come back through onActivityResult: a preview return replaces
 * the UI's selected list and may confirm at once, while a camera return scans the new file and
 * then adds or sends the found media on the main thread. When the camera tile is enabled,
 * initMedia registers this object as the model's camera instrument and, once camera permission is
 * granted, builds a CameraClient and reloads buckets. A global click hook rejects images outside
 * the configured size bounds; onDestroy clears it and stops the camera thread.
 */
package com.talvario.android.gallery.pick.image;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talvario.android.gallery.R;
import com.talvario.android.gallery.base.BaseMvpActivity;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.camera.CameraClient;
import com.talvario.android.gallery.camera.PhotoRecordActivity;
import com.talvario.android.gallery.pick.PhotoPickHookClickManager;
import com.talvario.android.gallery.pick.PhotoPickerEventCenter;
import com.talvario.android.gallery.pick.PickParams;
import com.talvario.android.gallery.pick.PickUtils;
import com.talvario.android.gallery.pick.datasource.CameraMedia;
import com.talvario.android.gallery.pick.mvp.PickPresenter;
import com.talvario.android.gallery.preview.PickGallleryActivity;
import com.talvario.android.gallery.utils.ImageUtils;
import com.talvario.android.gallery.utils.SharedMemory;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.Media;

import java.util.ArrayList;
import java.util.List;

public class ImagePickPresenter extends PickPresenter implements ImagePickModel.CameraInstrument {

    /**
     * Request code for PhotoRecordActivity, distinct from REQUEST_PREVIEW (2) so onActivityResult
     * can tell the two returns apart.
     */
    public final static int REQUEST_IMAGE_CAPTURE = 1;


    /**
     * Path of the last captured photo; launchCamera sets it to null, so the camera return normally
     * fills it from the result extra.
     */
    private String takePhotoPath;
    private CameraClient cameraClient;
    /**
     * Bound to the main looper because the media scan callback may arrive on another thread, and
     * UI updates must be posted back here.
     */
    private final Handler mainHandler = new Handler(
            Looper.getMainLooper());

    public ImagePickPresenter(BaseMvpActivity activity, ImagePickUi ui, ImagePickModel model) {
        super(activity, ui, model);
    }

    @Override
    protected ImagePickModel getModel() {
        return (ImagePickModel) super.getModel();
    }

    @Override
    protected ImagePickUi getUi() {
        return (ImagePickUi) super.getUi();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PREVIEW && data != null) {
            // 处理预览返回结果
            ArrayList<Media> result = (ArrayList<Media>) data.getSerializableExtra("ugcgallery_selected_photos");
            // A preview return without the selection extra leaves the current selection untouched.
            if (result == null) {
                return;
            }
            //同步状态
            getUi().getSelectedMedia().clear();
            getUi().getSelectedMedia().addAll(result);
            //刷新
            getUi().refreshBottomPreview();
            getUi().updateNextButton();
            getUi().refreshMedia();

            //直接完成
            if (data.getBooleanExtra("go_next", false)) {
                // The preview can ask to finish directly; confirm still does nothing in single
                // mode.
                confirm();
            }

        } else if (requestCode == REQUEST_IMAGE_CAPTURE && data != null) {
            if (TextUtils.isEmpty(takePhotoPath)) {
                takePhotoPath = data.getStringExtra("mTakePhotoPath");
            }

            // Registers the captured file with the media store; only after the scan completes can
            // the photo be looked up as Media, which onPhotoScanned does with the reported path.
            MediaScannerConnection.scanFile(
                    activity,
                    new String[]{takePhotoPath},
                    new String[]{"image/jpg"}, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(final String path, Uri uri) {
                            onPhotoScanned(path);
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getUi().updateBottomData(false, null);

        // The tips show only the minimum width and height from the pick params.
        getUi().updateTips(getModel().getPickParams().minWidth, getModel().getPickParams().minHeight);
        getUi().updateNextButton();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hook manager is a singleton whose listener refers to this presenter, so it is
        // cleared here to stop it being called after the screen is gone.
        PhotoPickHookClickManager.getInstance().setHookClickListener(null);
        // The client exists only if camera permission was granted in initMedia, so it can still be
        // null here.
        if (cameraClient != null) {
            cameraClient.quitCameraThread();
        }
    }

    @Override
    public CameraClient get() {
        return cameraClient;
    }

    /**
     * Returns all grid media, not the user's selection: when the camera tile is shown it sits at
     * bucket index 0 and is cut off, e.g. buckets [camera, a, b] give [a, b].
     */
    private List<Media> getSelectedMedia() {
        if (getModel().getPickParams().mShowCamera) {
            return getUi().getBuckets().subList(1, getUi().getBuckets().size());
        }
        return getUi().getBuckets();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private static final int REQUEST_PREVIEW = 2;

    /**
     * The position must be an index into the camera-less list; an empty list opens nothing. The
     * full list goes through SharedMemory, while the current selection, index and params travel as
     * intent extras.
     */
    private void openGallery(int position) {
        List<Media> selectedMedia = getSelectedMedia();
        if (selectedMedia == null || selectedMedia.size() <= 0) {
            return;
        }
        SharedMemory.getInstance().put("ugcgallery_total_photos", selectedMedia);
        Intent intent = new Intent(activity, PickGallleryActivity.class);
        // The cast needs the UI's selected list to be an ArrayList at runtime.
        intent.putExtra("ugcgallery_selected_photos", (ArrayList<Media>) getUi().getSelectedMedia());
        intent.putExtra("ugcgallery_current_index", position);
        intent.putExtra("gallery_pickparams", getModel().getPickParams());
        activity.startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    public void confirm() {
        if (getModel().getPickParams().isSingleMode()) {
            return;
        }
        submitSelected();
    }

    private void submitSelected() {
        List<Media> selectedPhotos = getUi().getSelectedMedia();
        sendImageModels(selectedPhotos);
    }

    /**
     * With no listener registered, the results are dropped without notice.
     */
    private void notifyPickListener(final ArrayList<ImageModel> results) {
        final PhotoPickerEventCenter.PickEventListener listener = PhotoPickerEventCenter.getInstance().getListener();
        if (listener == null) {
            return;
        }
        listener.onPickFinish(activity, results);
    }

    @Override
    protected void initMedia() {
        super.initMedia();

        PhotoPickHookClickManager.getInstance().setHookClickListener(new PhotoPickHookClickManager.IHookClickListener() {
            @Override
            public boolean onHookClick(ImageMedia media) {
                if (media != null) {
                    PickParams pickParams = getModel().getPickParams();
                    // A bound of 0 means no limit on that side. Example: minWidth 600 and an image
                    // 500 wide make it invalid, so a toast is shown and true is returned to the
                    // hook manager. A null media returns false.
                    boolean invalid = (pickParams.maxWidth != 0 && pickParams.maxWidth < media.width)
                            || (pickParams.minWidth != 0 && pickParams.minWidth > media.width)
                            || (pickParams.maxHeight != 0 && pickParams.maxHeight < media.height)
                            || (pickParams.minHeight != 0 && pickParams.minHeight > media.height);
                    if (invalid) {
                        getUi().showToast(activity.getString(R.string.error_check_notify,
                                pickParams.minWidth, pickParams.minHeight));
                    }
                    return invalid;
                }
                return false;
            }
        });

        // Without the camera tile, no camera instrument is set and no client is ever built.
        if (!getModel().getPickParams().mShowCamera) {
            return;
        }
        getModel().setCameraInstrument(this);
        // Posted so the permission request runs after initMedia and the current call have
        // returned, on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                getUi().requestPermission(Manifest.permission.CAMERA, new Runnable() {
                    @Override
                    public void run() {
                        initCamera();
                    }
                }, null);
            }
        });
    }

    private void initCamera() {
        // The ResizeStrategy returns the size unchanged, whatever the zoom rate.
        cameraClient = new CameraClient(new Point(400, 400));
        cameraClient.setResizeStrategy(new CameraClient.ResizeStrategy() {
            @Override
            public int resize(int size, float zoomRate) {
                return size;
            }
        });
        // Buckets are reloaded once the client exists.
        loadBuckets();
    }

    private void dispatchResult(ArrayList<ImageModel> imageModels) {
        notifyPickListener(imageModels);
    }

    @Override
    public void onMediaClick(Media media, int position) {
        super.onMediaClick(media, position);

        if (media instanceof CameraMedia) {
            //启动相机
            requestCameraPermission();
        } else if (media instanceof ImageMedia) {
            // Mode 0 opens the preview; any other mode sends the tapped image at once. With the
            // camera tile, grid position 3 becomes index 2 in the camera-less list.
            if (getModel().getPickParams().mPickMode == 0) {
                //打开图片预览页面
                openGallery(getModel().getPickParams().mShowCamera ? position - 1 : position);
            } else {
                sendSingleMedia((ImageMedia) media);
            }
        }

    }

    @Override
    public void onMediaSelected(Media media, int position) {
        super.onMediaSelected(media, position);
        // The cast assumes every selectable item is an ImageMedia.
        getUi().updateBottomData(true, (ImageMedia) media);
        getUi().updateNextButton();
    }

    @Override
    public void onMediaLongClick(Media media, int position) {
        super.onMediaLongClick(media, position);
        getUi().updateBottomData(false, (ImageMedia) media);
        getUi().updateNextButton();
    }

    private void sendSingleMedia(ImageMedia image) {
        List<Media> imageAssets = new ArrayList<>();
        imageAssets.add(image);
        sendImageModels(imageAssets);
    }

    /**
     * Null or empty input sends nothing. The interceptor is asked per item, and if it returns true
     * for any one, the whole send stops and nothing is dispatched, not even items already
     * converted.
     */
    private void sendImageModels(List<Media> imageAssets) {
        if (imageAssets != null && imageAssets.size() > 0) {
            ArrayList<ImageModel> results = new ArrayList<>();
            ImageModel model;
            for (Media media : imageAssets) {
                model = new ImageModel();
                ImageMedia imageAsset = (ImageMedia) media;
                model.height = imageAsset.height;
                model.width = imageAsset.width;
                model.path = imageAsset.path;
                model.fileSize = imageAsset.size;
                PhotoPickerEventCenter.PickInterceptor interceptor = PhotoPickerEventCenter.getInstance().getPickInterceptor();
                if (interceptor != null && interceptor.intercept(model)) {
                    return;
                }
                results.add(model);
            }
            dispatchResult(results);
        }
    }


    private void requestCameraPermission() {
        // In multi mode (0) the camera is refused once the selection is full, e.g. max 9 with 9
        // selected shows the toast.
        if (getUi().getSelectedMedia().size() >= getModel().getPickParams().mMaxPickCount && getModel().getPickParams().mPickMode == 0) {
            getUi().showToast(activity.getString(R.string.tm_imlab_picker_v2_toast_max_pic_count, getModel().getPickParams().mMaxPickCount));
            return;
        }

        getUi().requestPermission(Manifest.permission.CAMERA, new Runnable() {
            @Override
            public void run() {
                launchCamera();
            }
        }, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    private void launchCamera() {
        // The path is used only to check that a camera file location is available; it is not
        // passed to the camera activity.
        String cameraPath = ImageUtils.getCameraFilePath(activity);
        if (TextUtils.isEmpty(cameraPath)) {
            return;
        }
        // Cleared so onActivityResult reads the path from this capture's result instead of an
        // older one.
        takePhotoPath = null;
        Intent intent = new Intent(activity, PhotoRecordActivity.class);
        activity.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);

    }

    private void onPhotoScanned(String path) {
        // Looked up on the scan callback thread; if the photo is not found, nothing happens.
        Media media = PickUtils.findMediaByPath(activity, path);
        if (media == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                //添加到已选中列表
                if (getModel().getPickParams().mPickMode == 0) {
                    getUi().getSelectedMedia().add(media);
                } else {
                    // In single mode this goes through onMediaClick, which for an ImageMedia sends
                    // it straight away; the position is not used on that path.
                    onMediaClick(media, 1);
                }
                // Reloaded so the new photo appears in the grid.
                loadBuckets();
                getUi().updateBottomData(true, (ImageMedia) media);
                getUi().updateNextButton();
            }
        });
    }
}
