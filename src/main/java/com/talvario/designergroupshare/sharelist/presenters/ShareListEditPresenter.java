/*
 * Creates a share list from the edit screen in two stages. generateShareList shows loading,
 * cancels any earlier run and subscribes to captureAndUpload, which renders the view to a bitmap,
 * writes it as a JPEG under the app's external files directory and uploads it. The uploaded URL is
 * passed to saveShareList, which builds a SaveShareListRequest from the title, description, URL
 * and entry bean and sends it. Its callback reports success, with the new list id, or failure to
 * the UI and records an AppMonitor alarm. The UI is fetched again with getUi() before every call
 * because it may be null, and the only state kept is the current chain's disposable.
 */
package com.talvario.designergroupshare.sharelist.presenters;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.BasePresenter;
import com.talvario.designergroupshare.sharelist.bean.SaveShareListRequest;
import com.talvario.designergroupshare.sharelist.bean.SaveShareListResponse;
import com.talvario.designergroupshare.sharelist.bean.ShareListEditEntryBean;
import com.talvario.designergroupshare.sharelist.exception.ShareListEditException;
import com.talvario.designergroupshare.sharelist.ui.IShareListEditUI;
import com.talvario.designergroupshare.sharelist.util.ShareImageUtil;
import com.talvario.designergroupshare.utils.PicturialUtil;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.uploader.TalvarioUploadManager;
import com.talvario.uploader.entity.UploadRequest;
import com.talvario.uploader.entity.UploadStatus;
import com.talvario.utils.FileUtil;
import com.talvario.utils.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShareListEditPresenter extends BasePresenter<IShareListEditUI> {
    /**
     * Subscription of the latest capture-and-upload chain. It is set in onSubscribe and disposed
     * at the start of the next generateShareList call, so an older run stops delivering its URL
     * once a new one begins.
     */
    private Disposable uploadDisposable = null;

    public ShareListEditPresenter() {
    }

    /**
     * Failures reach the UI through onGenerateListFailed and are also recorded with a commitFail
     * alarm. Success reaches the UI through onGenerateListSucceed with the returned id and the
     * uploaded image URL.
     */
    private void saveShareList(final String title, final String desc, final String imgUrl, final ShareListEditEntryBean entryBean) {
        final SaveShareListRequest request = new SaveShareListRequest();
        request.name = title;
        request.desc = desc;
        request.pictorialUrl = imgUrl;
        // kind 2 and scene "listPromote" replace the request defaults of 0 and null.
        request.kind = 2;
        request.scene = "listPromote";
        if (entryBean != null) {
            // When entryBean is null, itemInfos and coverUrls are both left null in the request.
            request.itemInfos = entryBean.getShareListInfos();
            if (entryBean.coverUrls != null && !entryBean.coverUrls.isEmpty()) { //封面图片信息
                List<String> coverUrls = new ArrayList<>();
                // Null cover entries are skipped, so three covers with one null give two URLs. A
                // non-null entry whose coverUrl is null still adds a null string.
                for (int i = 0; i < entryBean.coverUrls.size(); i++) {
                    ShareListEditEntryBean.ImageCoverEntry coverUrl = entryBean.coverUrls.get(i);
                    if (coverUrl != null) {
                        coverUrls.add(entryBean.coverUrls.get(i).coverUrl);
                    }
                }
                request.coverUrls = coverUrls;
            }
        }
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<SaveShareListResponse> () {
            @Override
            public void onError(Throwable e) {
                if (getUi() != null) {
                    getUi().onGenerateListFailed("保存清单请求异常");
                }
                AppMonitor.Alarm.commitFail("Page_Recommend", "recommend_list_item_save", "0", "recommend list save error");
            }

            @Override
            public void onSuccess(SaveShareListResponse response) {
                if (response != null) {
                    if (getUi() != null) {
                        // Only the text "true", in any letter case, counts as success. Any other
                        // value, null included, takes the failure branch with the server's
                        // resultMsg.
                        if ("true".equalsIgnoreCase(response.successAndHasValue)) {
                            SaveShareListResponse.SaveData data = response.data;
                            // A successful response without data still reports success, but with a
                            // null list id.
                            String shareListId = data != null ? data.id : null;
                            getUi().onGenerateListSucceed(shareListId, imgUrl);
                            AppMonitor.Alarm.commitSuccess("Page_Recommend", "recommend_list_item_save");
                        } else {
                            if (getUi() != null) {
                                getUi().onGenerateListFailed(response.resultMsg);
                            }
                            AppMonitor.Alarm.commitFail("Page_Recommend", "recommend_list_item_save", "0", " recommend list save error");
                        }
                    }
                } else {
                    // A null response is reported with its own message, distinct from a
                    // server-side false flag.
                    if (getUi() != null) {
                        getUi().onGenerateListFailed("保存清单请求返回为null");
                    }
                    AppMonitor.Alarm.commitFail("Page_Recommend", "recommend_list_item_save", "0", "recommend list save error");
                }
            }
        });
    }

    /**
     * Returns a cold Observable, so nothing is captured or uploaded until subscription, and each
     * subscription repeats the whole capture, save and upload. It emits one URL and completes, or
     * it fails with a ShareListEditException that names the step that failed.
     */
    private Observable<String> captureAndUpload(final View view) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) {
                // capture the screenshot
                Bitmap viewBitmap = PicturialUtil.getViewBitmap(view);
                // Each failed step returns right after onError, so no later step runs once one has
                // failed.
                if (viewBitmap == null) {
                    emitter.onError(new ShareListEditException(ShareListEditException.ExceptionInfo.VIEW_SCREENSHOT_FAILED));
                    return;
                }

                String imgDirPath = AppGlobals.getApplication().getExternalFilesDir("share_list").getPath();
                FileUtil.createDir(imgDirPath);

                // Existence is checked after createDir rather than relying on that call, so a
                // directory that already existed also passes.
                if (!FileUtil.exists(imgDirPath)) {
                    emitter.onError(new ShareListEditException(ShareListEditException.ExceptionInfo.IMAGE_SAVE_CREATE_DIR_FAIELD));
                    return;
                }

                // Files are named by the current milliseconds, for example
                // share_list/123456789.jpg, so repeated runs do not overwrite each other.
                String localFilePath = imgDirPath + "/" + System.currentTimeMillis() + ".jpg";
                DesignerLog.error("ShareListEdit", "the localPath is: " + localFilePath);
                if (!ShareImageUtil.saveBitmapToFile(AppGlobals.getApplication(), viewBitmap, 100, localFilePath)) {
                    emitter.onError(new ShareListEditException(ShareListEditException.ExceptionInfo.IMAGE_SAVE_FAILED));
                    return;
                }

                // upload the screenshot
                if (!NetworkUtil.isNetworkAvailable(AppGlobals.getApplication())) {
                    emitter.onError(new ShareListEditException(ShareListEditException.ExceptionInfo.NETWORK_NOT_AVAILABLE));
                    return;
                }
                UploadRequest.Builder builder = new UploadRequest.Builder();
                builder.setFilePath(localFilePath);
                builder.setBizCode("tpd_publish");
                builder.setFileType(".jpg");
                UploadRequest request = builder.build();
                // A Complete status with a non-empty URL becomes onNext followed by onComplete,
                // while an empty URL becomes the response-null error. Error and Cancel map to
                // their own errors, and any other status is ignored, so the chain waits for a
                // later callback.
                TalvarioUploadManager.getInstance().startUpload(request, new UploadStatus.OnStatusChangeListener() {
                    @Override
                    public void onStatusChanged(UploadStatus uploadStatus) {
                        if (uploadStatus.getStatus() == UploadStatus.Status.Complete) {
                            String imgUrl = uploadStatus.getResult().getFileUrl();
                            if (!TextUtils.isEmpty(imgUrl)) {
                                emitter.onNext(imgUrl);
                                emitter.onComplete();
                            } else {
                                emitter.onError(new ShareListEditException(ShareListEditException.ExceptionInfo.IMAGE_UPLOAD_RESPONSE_NULL));
                            }
                        } else if (uploadStatus.getStatus() == UploadStatus.Status.Error) {
                            emitter.onError(new ShareListEditException(ShareListEditException.ExceptionInfo.IMAGE_UPLOAD_FAILED));
                        } else if (uploadStatus.getStatus() == UploadStatus.Status.Cancel) {
                            emitter.onError(new ShareListEditException(ShareListEditException.ExceptionInfo.IMAGE_UPLOAD_CANCELED));
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    /**
     * Entry point from the UI, which shows loading at once and learns the outcome later through
     * onGenerateListSucceed or onGenerateListFailed.
     */
    public void generateShareList(final View view, final String title, final String desc, final ShareListEditEntryBean bean) {
        if (getUi() != null) {
            getUi().showLoading();
        }

        // Disposing the earlier chain keeps a repeated call from saving a second list from an
        // older upload.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
            uploadDisposable = null;
        }

        captureAndUpload(view).observeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Kept so that the next generateShareList call can dispose this chain.
                uploadDisposable = d;
            }

            @Override
            public void onNext(@NonNull String imgUrl) {
                DesignerLog.error("ShareListEdit", "in UploadImage onNext, the imgUrl is: " + imgUrl);
                // The save runs on an io thread and reports its own result, so onComplete has
                // nothing left to do.
                saveShareList(title, desc, imgUrl, bean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Any step error ends the run here without a save request being sent.
                DesignerLog.error("ShareListEdit", "in UploadImage onError, the error is: " + e.getMessage());
                if (getUi() != null) {
                    getUi().onGenerateListFailed(e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
