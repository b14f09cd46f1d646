/*
 * Drives a photo picker screen: it loads photo folders through TMImlabPhotoPickerModel_v2, keeps
 * the selected pictures, and shows the current one in a crop preview. getPhotos starts the load;
 * the model then calls onCreateLoader and onLoadFinished. onLoadFinished stores the folders,
 * restores state from the intent and refreshes the grid, folder list and preview. Until that
 * happens, the folder helpers return early. Taps reach changePhoto, which changes
 * mSelectedPicList, mCurrentPic and mOnlyCount, then loads the preview on an AsyncTask.
 * setCropViewTileSource runs one of these loads at a time. cropImage ends the flow by resizing
 * crop bounds and moving the UI to the next step.
 */
package com.taobao.android.publisher.photopick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import com.taobao.android.publisher.base.TMImlabUI;
import com.taobao.android.publisher.base.data.UgcPic;
import com.taobao.android.publisher.base.data.UgcPost;
import com.taobao.android.publisher.photopick.cropImage.SimpleBitmapRegionDecoder;
import com.taobao.android.publisher.photopick.cropImage.TMImlabBitmapRegionTileSource;
import com.taobao.android.publisher.service.dynamicstring.DynamicString;
import com.taobao.android.publisher.util.DeviceUtils;
import com.taobao.android.publisher.util.FileUtil;
import com.taobao.android.publisher.util.ImageUtils;
import com.taobao.android.publisher.util.UTUtil;
import com.taobao.homeai.foundation.alarm.AlarmUtil;
import com.taobao.ihomed.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TMImlabPhotoSetNewPresenter extends TMImlabBasePresenter<TMImlabPhotoSetNewPresenter.PhotoSetUI> implements TMImlabPhotoPickerModel_v2.Callbacks {

    private static final String TAG = TMImlabPhotoSetNewPresenter.class.getSimpleName();
    /**
     * Key passed to mFolderDatas.get, not a position; it is read from the "folderIndex" extra and
     * changed by changeFolder and restoreSaveInstance.
     */
    public int mCurrentFolderIndex = 0;
    /**
     * Preview loads requested while one is running; when that load ends only the newest entry is
     * run and the rest are dropped.
     */
    public ArrayList<Runnable> mPendingList = new ArrayList<>();
    private TMImlabPhotoPickerModel_v2 mPhotoSetModel;
    /**
     * Stays null until onLoadFinished, so every folder lookup first checks for null or empty.
     */
    private SparseArrayCompat<TMImlabFolderData> mFolderDatas;
    private PickParams mPickParams;
    /**
     * Path of a photo just taken; updateFolderUI adds it to the selection once it shows up in the
     * folder keyed 0, then clears it.
     */
    private String takePhotoPath;

    /**
     * Replaced in the constructor by the pick params' maximum; parseInputParams compares it with 9
     * to set isFromPostAdd.
     */
    protected int mMaxSelectCount = 9;
    /**
     * Overwritten from the "ratioIndex" extra (default 0) in parseInputParams, so the initial 1 is
     * never returned.
     */
    private int currentCropSize = 1;
    public boolean isFromPostAdd = false;

    /**
     * Starts as the maximum minus the preselected count, e.g. 9 - 3 = 6; it drops by one on each
     * add and rises by one on each removal.
     */
    protected int mOnlyCount;//还可添加多少张图片

    public boolean mIsFromImageEdit;
    public boolean mIsFromPostPager;

    /**
     * Uses the post's own list when it has one, so edits reach the post; updatePicList and
     * restoreSaveInstance replace it.
     */
    public ArrayList<UgcPic> mSelectedPicList;
    /**
     * Picture shown in the crop preview; null makes updateCropImage show the default placeholder.
     */
    public UgcPic mCurrentPic;

    /**
     * True while a preview AsyncTask runs; cleared in its onPostExecute so the next queued request
     * can start.
     */
    private boolean mInCropTask = false;

    private Context context;
    /**
     * Bound to the main looper so the delayed progress-bar check runs on the UI thread.
     */
    private Handler mHandler;

    /**
     * Callbacks are set on the model before any load starts, and parseInputParams runs after
     * mMaxSelectCount is set because it derives mOnlyCount from it.
     */
    public TMImlabPhotoSetNewPresenter(Activity context, PhotoSetUI ui, PickParams pickParams) {
        super(context, ui);
        this.context = context;
        mHandler = new Handler(context.getMainLooper());
        mPhotoSetModel = new TMImlabPhotoPickerModel_v2(context, context.getLoaderManager(), false);
        mPhotoSetModel.needAllImagesFolder(true);
        mPhotoSetModel.setCallbacks(this);
        mPickParams = pickParams;
        mMaxSelectCount = mPickParams.mMaxPickCount;
        parseInputParams();
    }

    /**
     * Reads the ratio and folder extras and adopts the post's picture list. Example: a maximum of
     * 4 with 1 picture already in the post gives isFromPostAdd true and mOnlyCount 3; a maximum of
     * 9 gives false.
     */
    private void parseInputParams() {
        UgcPost ugcPost = getUI().getPost();
        Activity activity = (Activity) mContext;
        Intent intent = activity.getIntent();
        Bundle extras = intent.getExtras();
        currentCropSize = extras.getInt("ratioIndex", 0);
        mSelectedPicList = ugcPost.getPicList();
        if (mSelectedPicList == null) {
            mSelectedPicList = new ArrayList<>();
        }
        mCurrentFolderIndex = extras.getInt("folderIndex", 0);

        if (mMaxSelectCount != 9) {
            isFromPostAdd = true;
        } else {
            isFromPostAdd = false;
        }
        mOnlyCount = mMaxSelectCount - mSelectedPicList.size();
    }

    /**
     * Only starts the asynchronous load; results come back through onCreateLoader and
     * onLoadFinished.
     */
    public void getPhotos() {
        mPhotoSetModel.loadPhotos();
    }

    public int getRationIndex() {
        return currentCropSize;
    }

    public void showFolderListClicked(boolean show) {
        getUI().showFolderList(show, true);
    }

    /**
     * 改变当前所选文件夹
     *
     * @param folderIndex
     */
    public void changeFolder(int folderIndex) {
        // Passes updatePre false, so switching folders refreshes the grid and title but leaves the
        // preview and per-folder counts as they are.
        mCurrentFolderIndex = folderIndex;
        getUI().showFolderList(false, true);
        updateFolderUI(false);
    }

    /**
     * updatePre：表示是否更新预览图
     *
     * @param updatePre
     */
    private void updateFolderUI(boolean updatePre) {
        // Does nothing until folders are loaded and the current key maps to a folder.
        if (mFolderDatas == null || mFolderDatas.size() == 0) {
            return;
        }
        TMImlabFolderData folder = mFolderDatas.get(mCurrentFolderIndex);
        if (folder == null) {
            return;
        }
        List<TMImlabPhotoData> photos = folder.mPhotos;
        if (photos == null || photos.size() < 0) {
            return;
        }
        String folderTitle = folder.mName;
        // A captured photo is adopted only after it appears in folder key 0, which happens after
        // the load that follows the capture. Pick mode 1 replaces the whole selection with it. The
        // path is cleared so later refreshes don't add it again.
        if (!TextUtils.isEmpty(takePhotoPath) && findPhotoIndexInFolder(0, takePhotoPath) != -1) {
            mCurrentPic = new UgcPic();
            mCurrentPic.setFolder("TaobaoPic");
            mCurrentPic.setOriginPath(takePhotoPath);
            if (mPickParams.mPickMode == 1) {
                mSelectedPicList.clear();
            }
            mSelectedPicList.add(mCurrentPic);
            mOnlyCount--;
            takePhotoPath = null;
        }
        // The grid marks selection by origin path, so each selected picture's path is sent rather
        // than a grid position.
        if (mSelectedPicList != null) {
            List<String> selectedIndexs = new ArrayList<>();
            for (int i = 0, size = mSelectedPicList.size(); i < size; i++) {
                UgcPic pi = mSelectedPicList.get(i);
                selectedIndexs.add(pi.getOriginPath());
            }
            getUI().setSelectedIndexes(selectedIndexs);
        }

        updateSelectTipText();
        getUI().updatePhotoSet(photos);
        getUI().setActionTitle(folderTitle);

        // Only onLoadFinished passes true, so the preview reload and folder recounts happen once
        // per load.
        if (updatePre) {
            updateCropImage();
            calculateSelectedPicInEachFold();
        }
        getUI().scrollToTop(false);
    }

    /**
     * An empty path is ignored, so any earlier pending capture path is kept.
     */
    public void updateTakePhotoPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            takePhotoPath = path;
        }
    }

    /**
     * Linear search by path; returns -1 for an empty path, unloaded or missing folder, or no
     * match.
     */
    private int findPhotoIndexInFolder(int folderIndex, String path) {
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        if (mFolderDatas == null || mFolderDatas.size() == 0) {
            return -1;
        }

        TMImlabFolderData folder = mFolderDatas.get(folderIndex);
        if (folder == null) {
            return -1;
        }

        if (folder.mPhotos == null || folder.mPhotos.size() == 0) {
            return -1;
        }

        for (int i = 0, size = folder.mPhotos.size(); i < size; i++) {
            TMImlabPhotoData photo = folder.mPhotos.get(i);
            if (photo != null && path.equals(photo.path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 更新裁剪预览图
     */
    private void updateCropImage() {
        if (mCurrentPic == null) {//表示没有选中图片，则显示默认图片
            // Business type 1 picks the avatar hint; every other type gets the photo hint.
            String hintText = DynamicString.getString(mPickParams.mBizType == 1 ? "pick_empty_avatar" : "pick_empty_photo");
            Bitmap defaultBitmap = ImageUtils.getPickDefaultBitmap(context, hintText);
            // If no hint bitmap can be built, a bundled drawable is decoded on the calling thread
            // instead of through the async loader.
            if (defaultBitmap == null) {
                TMImlabBitmapRegionTileSource.UriBitmapSource uriBitmapSource = new TMImlabBitmapRegionTileSource.UriBitmapSource(mContext,
                        FileUtil.getUriFromDrawableRes(context, R.drawable.default_pic_pre), DeviceUtils.getScreenWidth(mContext));
                uriBitmapSource.loadInBackground();
                TMImlabBitmapRegionTileSource tileSource = new TMImlabBitmapRegionTileSource(context, uriBitmapSource);
                getUI().updateCropTileSourceWithMatrix(tileSource, true);
            } else {
                // Subclass that only supplies the hint bitmap as its preview.
                TMImlabBitmapRegionTileSource tileSource = new TMImlabBitmapRegionTileSource() {
                    @Override
                    public Bitmap getPreview() {
                        return defaultBitmap;
                    }
                };
                getUI().updateCropTileSourceWithMatrix(tileSource, true);
            }
        } else {
            final String photoPath = mCurrentPic.getOriginPath();
            if (!TextUtils.isEmpty(photoPath)) {
                Uri uri;
                // If building the file URI throws NullPointerException, the preview is left
                // unchanged.
                try {
                    File path = new File(photoPath);
                    uri = Uri.fromFile(path);
                } catch (NullPointerException e) {
                    return;
                }
                TMImlabBitmapRegionTileSource.UriBitmapSource uriBitmapSource = new TMImlabBitmapRegionTileSource.UriBitmapSource(mContext,
                        uri, DeviceUtils.getScreenWidth(mContext));
                //提前获取一下原图的宽度和高度
                try {
                    SimpleBitmapRegionDecoder regionDecoder = uriBitmapSource.loadBitmapRegionDecoder();
                    // The decoder's size is stored on the picture before the async load; if
                    // reading it fails, any earlier width and height stay.
                    if (regionDecoder != null) {
                        mCurrentPic.setWidth(regionDecoder.getWidth());
                        mCurrentPic.setHeight(regionDecoder.getHeight());
                    }
                } catch (Throwable e) {
                    // ignore
                }
                // Full decoding goes through the serialized async path so rapid taps don't start
                // overlapping loads.
                setCropViewTileSource(uriBitmapSource, photoPath);
            }
        }
    }

    /**
     * True only when at least one activity resolves the image-capture intent and the device runs
     * API 21 or newer.
     */
    public boolean canTakePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        PackageManager pckMgr = mContext.getPackageManager();
        List<ResolveInfo> apps = pckMgr.queryIntentActivities(intent, 0x00010000);
        return apps.size() > 0 && Build.VERSION.SDK_INT >= 21;
    }

    /**
     * 通知预览图更换图片
     *
     * @param photoIndex
     */
    public void changePhoto(int photoIndex) {
        // A negative index is the camera entry and leads to takePhoto; any other index is a grid
        // position in the current folder.
        if (photoIndex >= 0) {
            getUI().scrollToTop(true);
            if (mPickParams.isSingleMode()) {
                singleMode(photoIndex);
            } else {
                String selectPhotoPath = getPhotoPathByIndex(mCurrentFolderIndex, photoIndex);
                // In multi mode, tapping a selected photo other than the current one only makes it
                // current. Tapping an unselected photo adds it. Tapping the current photo, or any
                // photo while nothing is current, toggles it through removeOrAddPhoto. For
                // example, with A and B selected and B current, tapping A shows A and keeps both.
                if (mCurrentPic != null && !TextUtils.equals(selectPhotoPath, mCurrentPic.getOriginPath())) {
                    if (isPicInSelectPics(selectPhotoPath)) {
                        mCurrentPic = findPicInSelectByPath(selectPhotoPath);
                    } else {
                        removeOrAddPhoto(photoIndex);
                    }
                    updateCropImage();
                    return;
                }
                removeOrAddPhoto(photoIndex);
            }
            updateCropImage();
        } else {
            takePhoto();
        }
    }

    /**
     * Replaces the selection with the tapped photo; tapping the photo already current changes
     * nothing, and the preview is still refreshed by changePhoto.
     */
    private void singleMode(int photoIndex) {
        String selectPhotoPath = getPhotoPathByIndex(mCurrentFolderIndex, photoIndex);
        if (mCurrentPic == null || (!TextUtils.equals(selectPhotoPath, mCurrentPic.getOriginPath()))) {
            mSelectedPicList.clear();
            mCurrentPic = new UgcPic();
            mCurrentPic.setFolder(getRealFolderByIndex(mCurrentFolderIndex, photoIndex));
            mCurrentPic.setOriginPath(selectPhotoPath);
            mSelectedPicList.add(mCurrentPic);
            if (mMaxSelectCount >= 1) {
                getUI().updateSelectTipText(1f,
                        mContext.getString(R.string.tm_imlab_picker_selected_text, mSelectedPicList.size()), mSelectedPicList.size());
            }
            calculateSelectedPicInEachFold();
        }
    }

    /**
     * Takes the given list as the selection and makes its last entry current; null or empty input
     * is ignored, and any exception while updating is swallowed.
     */
    public void updatePicList(ArrayList<UgcPic> picList) {
        if (picList != null && picList.size() > 0) {
            try {
                ArrayList<String> indexs = new ArrayList<>();
                for (UgcPic pic : picList) {
                    indexs.add(pic.getOriginPath());
                }
                mSelectedPicList = picList;
                mCurrentPic = mSelectedPicList.get(mSelectedPicList.size() - 1);
                getUI().setSelectedIndexes(indexs);
                updateCropImage();
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    /**
     * Compares with TextUtils.equals, so a null path matches a picture whose origin path is null.
     */
    public boolean isPicInSelectPics(String path) {
        boolean isInSelectPic = false;
        for (int i = 0, size = mSelectedPicList.size(); i < size; i++) {
            UgcPic pi = mSelectedPicList.get(i);
            if (TextUtils.equals(pi.getOriginPath(), path)) {
                isInSelectPic = true;
                break;
            }
        }
        return isInSelectPic;
    }

    private void takePhoto() {
        // The limit applies only in pick mode 0; in mode 1 a captured photo replaces the selection
        // later in updateFolderUI.
        if (mSelectedPicList.size() >= mMaxSelectCount && mPickParams.mPickMode == 0) {
            if (mMaxSelectCount >= 1) {
                getUI().showToast(mContext.getString(R.string.tm_imlab_picker_v2_toast_max_pic_count, mMaxSelectCount));
            }
            return;
        }
        getUI().takePhoto();
    }

    /**
     * Toggles the photo at photoIndex in the current folder: it is removed if its path is already
     * selected, otherwise it is added while under the limit. mOnlyCount, the tip text and the
     * folder counts follow each change.
     */
    private void removeOrAddPhoto(int photoIndex) {
        String photoPath = getPhotoPathByIndex(mCurrentFolderIndex, photoIndex);
        if (TextUtils.isEmpty(photoPath)) {
            return;
        }
        boolean removePhoto = false;
        if (mMaxSelectCount < 1) {
            mSelectedPicList.clear();
        } else {
            int size = mSelectedPicList.size();
            for (int i = 0; i < size; i++) {
                UgcPic picIndex = mSelectedPicList.get(i);
                if (picIndex.getOriginPath().equals(photoPath)) {
                    removePhoto = true;
                    mSelectedPicList.remove(picIndex);
                    // The current picture becomes the item that moved into slot i, otherwise the
                    // one before it. Example: with [A,B,C], removing B makes C current; removing C
                    // makes B current; removing the only item leaves null.
                    if (mOnlyCount < mMaxSelectCount) {
                        mOnlyCount++;
                        getUI().updateMaxSelectedCount(mOnlyCount);
                        if (mSelectedPicList.size() == 0) {
                            mCurrentPic = null;
                        } else if (i < mSelectedPicList.size() && mSelectedPicList.get(i) != null) {
                            mCurrentPic = mSelectedPicList.get(i);
                        } else if (i - 1 >= 0 && mSelectedPicList.get(i - 1) != null) {
                            mCurrentPic = mSelectedPicList.get(i - 1);
                        }
                        if (mCurrentPic != null) {
                            // getPhotoIndexByPath searches only the current folder, so it yields
                            // -1 when the new current picture lives elsewhere.
                            getUI().scrollTo(getPhotoIndexByPath(mCurrentPic.getOriginPath()));
                        }
                        // Only the first match is removed before the loop breaks, which keeps the
                        // loop from reading past the shrunken list.
                        UTUtil.commit("Page_iHomeAPP_PostImage_Select", "Button", "Deselect", null);
                    }
                    break;
                }
            }
        }
        if (removePhoto) {
            updateSelectTipText();
            calculateSelectedPicInEachFold();
        } else {
            // At the limit nothing is added; the last selected picture becomes current and a toast
            // reports the maximum.
            if (mSelectedPicList.size() >= mMaxSelectCount) {
                mCurrentPic = mSelectedPicList.get(mSelectedPicList.size() - 1);
                getUI().showToast(mContext.getString(R.string.tm_imlab_picker_v2_toast_max_pic_count, mMaxSelectCount));
            } else {
                UTUtil.commit("Page_iHomeAPP_PostImage_Select", "Button", "Select", null);
                mOnlyCount--;
                mCurrentPic = new UgcPic();
                mCurrentPic.setFolder(getRealFolderByIndex(mCurrentFolderIndex, photoIndex));
                mCurrentPic.setOriginPath(photoPath);
                if (mCurrentPic != null) {
                    // The scroll target here is the photo's grid index plus one, while the removal
                    // branch scrolls to the index itself.
                    getUI().scrollTo(getPhotoIndexByPath(mCurrentPic.getOriginPath()) + 1);
                }
                getUI().updateMaxSelectedCount(mOnlyCount);
                mSelectedPicList.add(mCurrentPic);
                if (mMaxSelectCount >= 1) {
                    getUI().updateSelectTipText(1f,
                            mContext.getString(R.string.tm_imlab_picker_selected_text, mSelectedPicList.size()), mSelectedPicList.size());
                }
                calculateSelectedPicInEachFold();
            }
        }
    }

    /**
     * 计算相册中每个文件夹下，已经上传的图片
     */
    private void calculateSelectedPicInEachFold() {
        // Every folder's count is reset, then each selected picture adds one to the folder at
        // position 0 and one to each folder whose name equals the picture's folder. Example: two
        // pictures from folder "Camera" give position 0 a count of 2 and "Camera" a count of 2.
        if (mFolderDatas == null || mFolderDatas.size() == 0 || mFolderDatas.get(mCurrentFolderIndex) == null || mFolderDatas.get(mCurrentFolderIndex).mPhotos == null
                || mSelectedPicList == null) {
            return;
        }
        for (int i = 0; i < mFolderDatas.size(); i++) {
            TMImlabFolderData folder = mFolderDatas.valueAt(i);
            folder.selectedCount = 0;
        }
        for (UgcPic pic : mSelectedPicList) {
            mFolderDatas.valueAt(0).selectedCount++;
            if (!TextUtils.isEmpty(pic.getFolder())) {
                for (int i = 0; i < mFolderDatas.size(); i++) {
                    TMImlabFolderData folder = mFolderDatas.valueAt(i);
                    if (pic.getFolder().equals(folder.mName)) {
                        folder.selectedCount++;
                    }
                }
            }
        }
        getUI().refreshFolderList();
    }

    /**
     * Returns the folder value stored on the photo, or null when folders aren't loaded or the
     * index is out of range.
     */
    private String getRealFolderByIndex(int folderIndex, int photoIndex) {
        if (mFolderDatas == null || mFolderDatas.size() == 0) {
            return null;
        }
        TMImlabFolderData folder = mFolderDatas.get(folderIndex);
        if (folder == null || folder.mPhotos == null || folder.mPhotos.size() <= photoIndex || photoIndex < 0) {
            return null;
        }
        TMImlabPhotoData photo = folder.mPhotos.get(photoIndex);
        return photo.folder;
    }

    /**
     * With a selection the tip shows the selected count at full opacity; with none it shows the
     * remaining count at 0.6 opacity.
     */
    private void updateSelectTipText() {
        String overmaxSelect = mContext.getString(R.string.tm_imlab_picker_selected_text, mSelectedPicList.size());
        String notSelect = mContext.getString(R.string.tm_imlab_picker_selected_tip1, mOnlyCount);
        float alpha = mSelectedPicList.size() > 0 ? 1f : 0.6f;
        String text = mSelectedPicList.size() > 0 ? overmaxSelect : notSelect;
        getUI().updateSelectTipText(alpha, text, mSelectedPicList.size());
    }

    /**
     * Bounds-checked lookup; any bad folder key or index gives null instead of an exception.
     */
    private String getPhotoPathByIndex(int folderIndex, int photoIndex) {
        if (mFolderDatas == null || mFolderDatas.size() == 0) {
            return null;
        }
        TMImlabFolderData folder = mFolderDatas.get(folderIndex);
        if (folder != null && folder.mPhotos != null && folder.mPhotos.size() > photoIndex && photoIndex >= 0) {
            TMImlabPhotoData photo = folder.mPhotos.get(photoIndex);
            return photo.path;
        }
        return null;
    }

    /**
     * Looks only in the current folder and returns -1 when the path isn't there.
     */
    private int getPhotoIndexByPath(String path) {
        if (mFolderDatas == null || mFolderDatas.size() == 0) {
            return -1;
        }
        TMImlabFolderData folder = mFolderDatas.get(mCurrentFolderIndex);
        if (folder == null) {
            return -1;
        }
        if (folder.mPhotos != null) {
            for (int i = 0; i < folder.mPhotos.size(); i++) {
                if (TextUtils.equals(folder.mPhotos.get(i).path, path)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Runs one preview load at a time. Example: tapping A, B and C quickly starts A and queues B
     * and C. When A finishes, only C's request runs and the queue is cleared. C's request
     * re-enters here with the flag false, so it starts at once instead of queueing again.
     */
    public void setCropViewTileSource(final TMImlabBitmapRegionTileSource.BitmapSource bitmapSource,
                                      final String photoPath) {
        if (mInCropTask) {
            mPendingList.add(new Runnable() {
                @Override
                public void run() {
                    setCropViewTileSource(bitmapSource, photoPath);
                }
            });
            return;
        } else {
            mInCropTask = true;
        }
        // Shows an error toast and raises an alarm whenever the load did not reach LOADED;
        // onPostExecute calls it after the success path.
        Runnable postExecute = new Runnable() {
            @Override
            public void run() {
                if (bitmapSource.getLoadingState() != TMImlabBitmapRegionTileSource.BitmapSource.State.LOADED) {
                    getUI().showToast(mContext.getString(R.string.tm_imlab_cropview_load_error));
                    AlarmUtil.commitXflushAlarm(String.valueOf(10100), "Request_Image_Error", null);
                }
            }
        };
        final Context context = this.mContext;
        final AsyncTask<Void, Void, Void> loadBitmapTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                if (!isCancelled()) {
                    try {
                        bitmapSource.loadInBackground(); //后台再解析图片
                    } catch (SecurityException e) {
                        if (((TMImlabPhotoPickerNewActivity) mContext).isDestroy()) {
                            cancel(false);
                        } else {
                            throw e;
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (!isCancelled()) {
                    getUI().showProgressBar(false);
                    if (bitmapSource.getLoadingState() == TMImlabBitmapRegionTileSource.BitmapSource.State.LOADED
                            && bitmapSource.getPreviewBitmap() != null) {
                        TMImlabBitmapRegionTileSource tileSouce = new TMImlabBitmapRegionTileSource(context, bitmapSource);
                        if (tileSouce.getPreview() != null) {
                            // Only the selected picture whose origin path matches the loaded one
                            // gets the sample size and rotation; a picture deselected during the
                            // load is not updated.
                            if (mSelectedPicList != null && mSelectedPicList.size() > 0) {
                                //因为mSelectedPicList是一直通过引用，传回到上层的，所以在这里直接通过引用，改变属性
                                for (UgcPic picIndex : mSelectedPicList) {
                                    if (TextUtils.equals(picIndex.getOriginPath(), photoPath)) {
                                        // Integer ratio of full width to preview width, e.g. 4000
                                        // / 1000 = 4, or 3000 / 1080 = 2.
                                        picIndex.setInSampleSize(tileSouce.getImageWidth() / tileSouce.getPreview().getWidth());
                                        picIndex.setRotate(tileSouce.getRotation());
                                        break;
                                    }
                                }
                            }
                            getUI().updateCropTileSourceWithMatrix(tileSouce, false);
                        }
                    }
                }
                if (postExecute != null) {
                    postExecute.run();
                }
                // The flag is cleared before the pending request runs; otherwise that request
                // would queue itself again and never load.
                mInCropTask = false;
                if (mPendingList.size() > 0) {
                    mPendingList.get(mPendingList.size() - 1).run();
                    mPendingList.clear();
                }
            }
        };
        // The progress bar appears only if the load is still running 1000 ms later, so fast loads
        // never show it; onPostExecute hides it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadBitmapTask.getStatus() != AsyncTask.Status.FINISHED) {
                    getUI().showProgressBar(true);
                }
            }
        }, 1000);
        // execute uses AsyncTask's default serial executor.
        loadBitmapTask.execute();
    }

    /**
     * Asks the media scanner to index the file so it can appear in a later folder load; no MIME
     * types or completion callback are given.
     */
    public void galleryAddPic(String filePath) {
        MediaScannerConnection.scanFile(mContext, new String[]{filePath},
                null, null);
    }

    /**
     * The UI resets crop bounds for every selected picture first. The task starts only if the
     * current folder is loaded, and its onPostExecute hides the progress bar and either moves to
     * the next step or shows a failure toast.
     */
    public void cropImage() {
        for (int i = 0, size = mSelectedPicList.size(); i < size; i++) {
            UgcPic pi = mSelectedPicList.get(i);
            //调用UI层执行的时候，再重新设定截图框的位置
            getUI().reSizeCropBounds(pi);
        }
        if (mFolderDatas == null || mFolderDatas.size() == 0 || mFolderDatas.get(mCurrentFolderIndex) == null ||
                mFolderDatas.get(mCurrentFolderIndex).mPhotos == null) {
            return;
        }
        BitmapCropTask task = new BitmapCropTask(mContext, true, null);
        task.execute();
        getUI().showProgressBar(true);
    }

    @Override
    public void onLoadFinished(SparseArrayCompat<TMImlabFolderData> folders, List<Integer> folderIndexs) {
        // Makes the first selected picture current before restoring state. The folder UI is
        // refreshed only when the model reports at least one folder index.
        mFolderDatas = folders;
        if (mSelectedPicList != null && mSelectedPicList.size() > 0) {
            mCurrentPic = mSelectedPicList.get(0);
        }
        Activity activity = (Activity) mContext;
        Intent intent = activity.getIntent();
        if (folderIndexs != null && folderIndexs.size() > 0) {
            restoreSaveInstance(intent, folderIndexs);
            updateFolderUI(true);
            getUI().updateFolderList(folders, folderIndexs);
        }
    }

    /**
     * With "onsave" set, the selection, folder key and the two source flags are read again from
     * the post and intent. With "changeTmallFolder" set and more than one folder listed, the first
     * listed index wins over any saved folderIndex.
     */
    private void restoreSaveInstance(Intent intent, List<Integer> folderIndexs) {
        boolean changFolder = intent.getBooleanExtra("changeTmallFolder", false);
        boolean onSave = intent.getBooleanExtra("onsave", false);
        if (onSave) {
            mSelectedPicList = getUI().getPost().getPicList();
            if (mSelectedPicList == null) {
                mSelectedPicList = new ArrayList<>();
            }
            if (!changFolder) {
                mCurrentFolderIndex = intent.getIntExtra("folderIndex", 0);
            }
            mIsFromImageEdit = intent.getBooleanExtra("isFromImageEdit", false);
            mIsFromPostPager = intent.getBooleanExtra("isFromPostPager", false);
        }
        if (changFolder && folderIndexs.size() > 1) {
            mCurrentFolderIndex = folderIndexs.get(0);
        }
    }

    /**
     * Hands the model's loader to the UI.
     */
    @Override
    public void onCreateLoader(TMImlabLoaderCompatShim<TMImlabPhotoData> loader) {
        getUI().updatePhotoLoader(loader);
    }

    /**
     * Returns the first selected picture with this origin path, or null; path must not be null
     * because equals is called on it.
     */
    public UgcPic findPicInSelectByPath(String path) {
        UgcPic findPic = null;
        for (int i = 0, size = mSelectedPicList.size(); i < size; i++) {
            UgcPic pic = mSelectedPicList.get(i);
            if (path.equals(pic.getOriginPath())) {
                findPic = pic;
                break;
            }
        }
        return findPic;
    }

    /**
     * Operations the presenter drives on the picker screen: grid and folder list updates, the crop
     * preview, tip text, scrolling, progress, toasts and the camera.
     */
    public interface PhotoSetUI extends TMImlabUI {
        void updatePhotoLoader(TMImlabLoaderCompatShim<TMImlabPhotoData> loader);

        void updatePhotoSet(List<TMImlabPhotoData> photos);

        void updateFolderList(SparseArrayCompat<TMImlabFolderData> photoFolders, List<Integer> photoFolderIndexs);

        void setSelectedIndexes(List<String> indexes);

        /**
         * 向UI层发送截取指令，
         */
        void updateCropTileSourceWithMatrix(TMImlabBitmapRegionTileSource tileSource, boolean needReset);

        void showProgressBar(boolean show);

        void enterNextStep();

        void showFolderList(boolean show, boolean needAction);

        void updateSelectTipText(float alpha, String text, int selectCount);

        void updateMaxSelectedCount(int maxSelectedCount);

        void scrollTo(int p);

        void reSizeCropBounds(UgcPic pic);

        UgcPost getPost();

        void takePhoto();

        void scrollToTop(boolean bool);

        void refreshFolderList();
    }

    /**
     * Final step started by cropImage; it holds per-image crop inputs, and onPostExecute only
     * checks whether anything is selected.
     */
    protected class BitmapCropTask extends AsyncTask<Void, Void, List<String>> {

        Uri mInUri = null;
        int mInResId = 0;
        String mInFilePath;
        int mOutWidth;
        int mOutHeight;
        Context mContext;
        boolean mSaveCroppedBitmap;
        Runnable mOnEndRunnable;
        int mInWidth;
        int mInHeight;

        public BitmapCropTask(Context c, boolean saveCroppedBitmap, Runnable onEndRunnable) {
            mContext = c;
            mSaveCroppedBitmap = saveCroppedBitmap;
            mOnEndRunnable = onEndRunnable;
        }

        @Override
        protected List<String> doInBackground(Void... params) {
            // Each pass overwrites the same fields, so after the loop they hold the values of the
            // last selected picture, and the method returns null.
            for (UgcPic picIndex : mSelectedPicList) {
                mInFilePath = picIndex.getOriginPath();
                mOutWidth = 1242;
                mOutHeight = 1242;
                mInWidth = picIndex.getWidth();
                mInHeight = picIndex.getWidth();
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<String> paths) {
            getUI().showProgressBar(false);
            // Moves to the next step whenever a selection exists; otherwise the failure toast is
            // shown.
            if (mSelectedPicList != null && mSelectedPicList.size() > 0) {
                getUI().enterNextStep();
            } else {
                getUI().showToast(mContext.getString(R.string.tm_imlab_get_image_failed));
            }
        }
    }

}
