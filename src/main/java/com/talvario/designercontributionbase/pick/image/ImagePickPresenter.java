/*
 * Runs an image-picking screen. A tap on a grid image either opens a full-screen preview (pick
 * mode 0) or delivers that one image at once, and the camera cell launches a photo capture
 * activity. Results return through onActivityResult: request code 2 brings the edited selection
 * back from the preview, and REQUEST_IMAGE_CAPTURE brings a photo that is scanned into the media
 * store, looked up, then added or delivered on the main thread. Picked media become ImageModel
 * objects handed to the ContributionEventCenter pick listener. onPermissionGranted installs a
 * size-checking hook and, when the camera cell is shown, a CameraClient; onDestroy removes both.
 */
package com.talvario.designercontributionbase.pick.image;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talvario.designercontributionbase.R;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.android.gallery.camera.BaseCamera;
import com.talvario.android.gallery.camera.CameraClient;
import com.talvario.android.gallery.camera.PhotoRecordActivity;
import com.talvario.designercontributionbase.common.SharedMemory;
import com.talvario.designercontributionbase.pick.PhotoPickHookClickManager;
import com.talvario.designercontributionbase.pick.PickParams;
import com.talvario.designercontributionbase.pick.PickPresenter;
import com.talvario.designercontributionbase.pick.datasource.CameraMedia;
import com.talvario.designercontributionbase.pick.utils.PickUtils;
import com.talvario.designercontributionbase.preview.PickGallleryActivity;
import com.talvario.designercontributionbase.utils.ImageUtils;
import com.taobao.android.mediapick.media.ImageMedia;
import com.taobao.android.mediapick.media.Media;

import java.util.ArrayList;
import java.util.List;

public class ImagePickPresenter extends PickPresenter implements ImagePickModel.CameraInstrument {
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Cleared before each capture and filled from the result's "mTakePhotoPath" extra while still
     * empty, then handed to the media scanner.
     */
    private String photoPath;
    /**
     * Exists only when the camera cell is shown and camera permission was granted, so it can be
     * null here, which onDestroy checks for.
     */
    private CameraClient cameraClient;
    /**
     * Main-looper handler that moves work onto the UI thread, needed because the media scanner's
     * completion callback does not run on it.
     */
    private final  Handler handler = new Handler(Looper.getMainLooper());

    public ImagePickPresenter(BaseMvpActivity activity, ImagePickUi ui, ImagePickModel model) {
        super(activity, ui, model);
    }

    @Override
    protected ImagePickUi getUi() {
        return (ImagePickUi)super.getUi();
    }

    @Override
    protected ImagePickModel getModel() {
        return (ImagePickModel)super.getModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the request startGallery uses for the preview activity.
        if (requestCode == 2
                && data != null) {
            ArrayList<Media> selectData = (ArrayList<Media>)data.getSerializableExtra("ugcgallery_selected_photos");
            if (selectData == null) return;
            // The preview's list replaces the current selection outright, so deselections made
            // there are kept; a missing list leaves the selection untouched.
            getUi().getSelectedMedia().clear();
            getUi().getSelectedMedia().addAll(selectData);
            getUi().refreshBottomData();
            getUi().updateNextButton();
            getUi().reloadMedia();

            // "go_next" lets the preview confirm directly; onNextClicked still delivers nothing in
            // single mode.
            boolean goNext = data.getBooleanExtra("go_next", false);
            if (goNext) {
                onNextClicked();
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && data != null) {
            // startPhotoRecord resets photoPath to null, so this normally takes the path reported
            // by the capture activity.
            if (TextUtils.isEmpty(photoPath)) {
                photoPath = data.getStringExtra("mTakePhotoPath");
            }
            // Scanning registers the new file so PickUtils.findMediaByPath can resolve it in
            // onPhotoScanned.
            MediaScannerConnection.scanFile(activity,
                    new String[] {photoPath}, new String[] {"image/jpg"},
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            onPhotoScanned(path);
                        }
                    });
        }
    }

    private List<Media> getGalleryMedia() {
        List<Media> gallerMedia;
        // skip the leading camera cell
        if (getModel().getPickParams().mShowCamera) {
            // A view that drops the camera cell at index 0, e.g. buckets [camera, a, b] give [a,
            // b], so preview indexes match real images.
            gallerMedia = getUi().getFolderBuckets().subList(1, getUi().getFolderBuckets().size());
        } else {
            gallerMedia = getUi().getFolderBuckets();
        }
        return gallerMedia;
    }

    private void startGallery(int position) {
        List<Media> folderMedia = getGalleryMedia();
        // With no images in the folder there is nothing to preview.
        if (folderMedia == null || folderMedia.size() <= 0) {
            return;
        }
        // The whole folder list goes through SharedMemory, while the intent carries only the
        // selection, the start index and the pick params.
        SharedMemory.getInstance().put("ugcgallery_total_photos", folderMedia);
        Intent intent = new Intent(activity, PickGallleryActivity.class);
        intent.putExtra("ugcgallery_selected_photos", (ArrayList<Media>)getUi().getSelectedMedia());
        intent.putExtra("ugcgallery_current_index", position);
        intent.putExtra("gallery_pickparams", getModel().getPickParams());
        activity.startActivityForResult(intent, 2);
    }

    private void submitSelection() {
        deliverMedia(getUi().getSelectedMedia());
    }

    private void notifyPickListener(ArrayList<ImageModel> imageModels) {
        ContributionEventCenter.PickEventListener pickEventListener = ContributionEventCenter.getInstance().getPickEventListener();
        // With no listener registered, the picked images are dropped without notice.
        if (pickEventListener == null) {
            return;
        }
        pickEventListener.onImagesPicked(activity, imageModels);
    }

    private void initCamera() {
        // The resize strategy returns the length unchanged, ignoring the factor.
        cameraClient = new CameraClient(new Point(400, 400));
        cameraClient.setResizeStrategy(new CameraClient.ResizeStrategy() {
            @Override
            public int resize(int length, float factor) {
                return length;
            }
        });
        // Media are reloaded once the camera client exists, since the model reaches it through
        // get().
        loadMediaSource();
    }

    @Override
    public CameraClient get() {
        return cameraClient;
    }

    private void deliverImageModels(ArrayList<ImageModel> imageModels) {
        notifyPickListener(imageModels);
    }

    private void deliverMedia(List<Media> mediaList) {
        // A null or empty list calls no listener.
        if (mediaList == null || mediaList.size() <= 0) {
            return;
        }
        ArrayList<ImageModel> delivers = new ArrayList<>();
        for (Media media : mediaList) {
            ImageModel imageModel = new ImageModel();
            // Each entry must be an ImageMedia; only width, height and path are copied over.
            ImageMedia item = (ImageMedia)media;
            imageModel.height = item.height;
            imageModel.width = item.width;
            imageModel.path = item.path;
            delivers.add(imageModel);
        }
        deliverImageModels(delivers);
    }

    private void deliverSingleMedia(ImageMedia clickMedia) {
        List<Media> mediaList = new ArrayList<>();
        mediaList.add(clickMedia);
        deliverMedia(mediaList);
    }

    private void requestCameraPermission() {
        // Only multi-pick mode 0 is capped: with mMaxPickCount 9 and 9 selected, a toast with the
        // limit appears instead of the camera.
        if (getUi().getSelectedMedia().size() >= getModel().getPickParams().mMaxPickCount
            && getModel().getPickParams().mPickMode == 0) {
            getUi().showToast(activity.getString(R.string.tm_imlab_picker_v2_toast_max_pic_count
                , getModel().getPickParams().mMaxPickCount));
        } else {
            getUi().checkPermission(Manifest.permission.CAMERA, new Runnable() {
                @Override
                public void run() {
                    startPhotoRecord();
                }
            }, new Runnable() {
                // A refused camera permission does nothing.
                @Override
                public void run() {}
            });
        }
    }

    private void startPhotoRecord() {
        // Capture is skipped when no image file path can be made; the path used later comes from
        // the result intent, not from this call.
        if (TextUtils.isEmpty(ImageUtils.createImageFilePath(activity))) {
            return;
        }
        photoPath = null;
        Intent intent = new Intent(activity, PhotoRecordActivity.class);
        activity.startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onNextClicked() {
        // In single mode the image was already delivered on click, so Next does nothing.
        if (!getModel().getPickParams().isSingleMode()) {
            submitSelection();
        }
    }

    @Override
    protected void onPermissionGranted() {
        super.onPermissionGranted();
        PhotoPickHookClickManager.getInstance().setHookClickListener(new PhotoPickHookClickManager.IHookClickListener() {
            @Override
            public boolean onHookClick(ImageMedia media) {
                if (media != null) {
                    PickParams params = getModel().getPickParams();
                    // a bound of 0 means unlimited
                    boolean deSelected = false;
                    if ((params.maxWidth != 0 && params.maxWidth < media.width)
                            || (params.minWidth != 0 && params.minWidth > media.width)
                            || (params.maxHeight != 0 && params.maxHeight < media.height)
                            || (params.minHeight != 0 && params.minHeight > media.height)) {
                        deSelected = true;
                    }
                    // The toast shows only the minimum width and height, whichever bound failed.
                    if (deSelected) {
                        getUi().showToast(activity.
                                getString(R.string.error_check_notify,
                                        params.minWidth,
                                        params.minHeight));
                    }
                    // True marks the tapped image as rejected by the size bounds.
                    return deSelected;
                }
                return false;
            }
        });
        // Without the camera cell no CameraClient is made, and get() stays null.
        if (!getModel().getPickParams().mShowCamera) {
            return;
        }
        getModel().setCameraInstrument(this);
        // The camera permission check is posted, so it runs after this callback and the super call
        // have returned.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getUi().checkPermission(Manifest.permission.CAMERA, new Runnable() {
                    @Override
                    public void run() {
                        initCamera();
                    }
                }, null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The hook is cleared first so the shared manager stops calling back into this presenter.
        PhotoPickHookClickManager.getInstance().setHookClickListener(null);
        BaseCamera currentCamera = cameraClient;
        if (currentCamera != null) {
            currentCamera.quitCameraThread();
        }
    }

    private void onPhotoScanned(final String path) {
        // A path the store cannot resolve adds nothing.
        final Media media = PickUtils.findMediaByPath(activity, path);
        if (media == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Mode 0 adds the photo to the selection; otherwise it goes through onMediaClicked
                // as a click at position 1, which delivers it as a single pick.
                if (getModel().getPickParams().mPickMode == 0) {
                    getUi().getSelectedMedia().add(media);
                } else {
                    onMediaClicked(media, 1);
                }
                // Reloading makes the new photo show in the grid.
                loadMediaSource();
                getUi().updateBottomData(true, (ImageMedia)media);
                getUi().updateNextButton();
            }
        });
    }

    @Override
    public void onMediaClicked(Media media, int position) {
        super.onMediaClicked(media, position);
        if (media instanceof CameraMedia) {
            requestCameraPermission();
            return;
        }
        if (!(media instanceof ImageMedia)) {
            return;
        }
        if (getModel().getPickParams().mPickMode == 0) {
            // The camera cell takes grid slot 0, so with it shown, tapping position 3 opens the
            // preview at index 2.
            startGallery(getModel().getPickParams().mShowCamera ? position - 1 : position);
        } else {
            deliverSingleMedia((ImageMedia)media);
        }
    }

    @Override
    public void onMediaSelected(Media media, int position) {
        super.onMediaSelected(media, position);
        // True marks a selection, while a long click below passes false.
        getUi().updateBottomData(true, (ImageMedia)media);
        getUi().updateNextButton();
    }

    @Override
    public void onMediaLongClicked(Media media, int position) {
        super.onMediaLongClicked(media, position);
        getUi().updateBottomData(false, (ImageMedia)media);
        getUi().updateNextButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with an empty bottom bar, then shows the minimum size tips and the Next button
        // state.
        getUi().updateBottomData(false, null);
        getUi().updateTips(getModel().getPickParams().minWidth, getModel().getPickParams().minHeight);
        getUi().updateNextButton();
    }
}
