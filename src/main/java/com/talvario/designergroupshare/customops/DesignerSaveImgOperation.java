/*
 * Implements a share-panel operation that saves the share content's bitmap to the device.
 * onOperate first sends a click tracking event, whose click name and parameters depend on the
 * business code, and then passes the bitmap to saveImage. saveImage builds a permission request
 * for external storage read and write. The runnable that logs a granted result runs the save on an
 * io thread and reports the outcome with a toast on the main thread. After either save result, a
 * share list is also saved when the content is a password share for one business code, and
 * saveDisposable lets a new save cancel one still running.
 */
package com.talvario.designergroupshare.customops;

import android.Manifest;
import android.graphics.Bitmap;
import android.taobao.windvane.runtimepermission.PermissionProposer;
import android.taobao.windvane.util.ImageTool;
import android.taobao.windvane.util.TaoLog;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.android.designerbusiness.share.ShareBizSceneUtils;
import com.talvario.appinfo.AppConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.cc.CCManager;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.interfaces.IShareListSaveCallBack;
import com.talvario.designergroupshare.sharelist.bean.SaveShareListResponse;
import com.talvario.designergroupshare.sharelist.util.ShareListUtil;
import com.talvario.panel.custom.ICustomPanelOperation;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;
import com.taobao.phenix.request.SchemeInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class DesignerSaveImgOperation implements ICustomPanelOperation {

    /**
     * Source of the bitmap, and of the bizCode and password-share flag that decide whether a share
     * list is saved afterwards; every callback reads this same object.
     */
    private final DesignerShareContent shareContent;
    /**
     * Subscription of the latest save. It is set in onSubscribe and disposed before a new save
     * starts, so repeated taps don't leave several saves from this operation running.
     */
    private Disposable saveDisposable = null;

    public DesignerSaveImgOperation(DesignerShareContent shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public String getName() {
        return "保存图片";
    }

    @Override
    public String getIcon() {
        return SchemeInfo.p(R.drawable.ic_panel_share_download);
    }

    // Asks for storage permission, then saves the bitmap off the main thread
    private void saveImage(final Bitmap bitmap) {
        // A null bitmap ends the operation silently, with no permission request and no toast,
        // although onOperate has already sent its click event.
        if (bitmap == null) return;
        try {
            PermissionProposer.PermissionRequestTask t = PermissionProposer.b(ActivityHelper.getCurrentActivity(),
                    new String[] {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    });
            t.h(new Runnable() {
                @Override
                public void run() {
                    TaoLog.a("SaveImage", "SAVE IMAGE PERMISSION GRANTED");
                    // Disposing the earlier subscription stops its result from reaching onNext, so
                    // one tap shows one toast.
                    if (saveDisposable != null) {
                        saveDisposable.dispose();
                        saveDisposable = null;
                    }
                    // The save runs on Schedulers.io and its result is delivered on the Android
                    // main thread, so the toasts and the share-list call below start on the UI
                    // thread.
                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                            // The boolean from ImageTool.e is emitted as it is; an exception
                            // thrown here reaches onError instead of onNext.
                            emitter.onNext(ImageTool.e(ActivityHelper.getCurrentActivity(), bitmap));
                            emitter.onComplete();
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            saveDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Boolean aBoolean) {
                            ToastUtils.showToast(AppGlobals.getApplication(), aBoolean ?
                                    AppGlobals.getApplication().getResources().getString(R.string.save_image_succeed) :
                                    AppGlobals.getApplication().getResources().getString(R.string.save_image_failed));
                            // This uses the content's own bizCode, not the one passed to
                            // onOperate, and it doesn't check aBoolean, so the share list is saved
                            // after a failed save too.
                            if (shareContent.isTaoPasswordShare() && "ihome_xuanpin".equalsIgnoreCase(shareContent.getBizCode())) {
                                ShareListUtil.saveShareList(shareContent, new IShareListSaveCallBack() {
                                    @Override
                                    public void onShareListSaveFailed() {
                                        // Share-list results only show as debug toasts; in other
                                        // builds the user sees nothing either way.
                                        if (AppConfig.isDebug) {
                                            ToastUtils.showDebugToast(
                                                    AppGlobals.getApplication(),
                                                    AppGlobals.getApplication().getResources().getString(R.string.save_share_list_failed));
                                        }
                                    }

                                    @Override
                                    public void onShareListSaveSucceed(SaveShareListResponse saveShareListResponse) {
                                        if (AppConfig.isDebug) {
                                            ToastUtils.showDebugToast(
                                                    AppGlobals.getApplication(),
                                                    AppGlobals.getApplication().getResources().getString(R.string.save_share_list_succeed));
                                        }
                                    }
                                });
                            }
                        }

                        // Errors from the save are logged and show the failure toast; no share-list save.
                        @Override
                        public void onError(@NonNull Throwable e) {
                            TaoLog.a("SaveImage", "SAVE IMAGE FAILED: " + e);
                            ToastUtils.showToast(AppGlobals.getApplication(),
                                    AppGlobals.getApplication().getResources().getString(R.string.save_image_failed));

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                }
            });
            t.g(new Runnable() {
                @Override
                public void run() {
                    TaoLog.a("SaveImage", "SAVE IMAGE PERMISSION DENIED");
                }
            });
            t.d();
        } catch (Exception e) {
            // An exception while building or starting the permission request is only printed; no
            // toast is shown and saveDisposable is left as it was.
            e.printStackTrace();
        }
    }

    /**
     * Codes are compared ignoring case, so "DESIGNER_SHOP" gives "saveposterClick". An unknown
     * code gives "", which onOperate still passes to tracking whenever the page name is not empty.
     */
    private String getClickName(String bizCode) {
        if ("ihome_xuanpin_list".equalsIgnoreCase(bizCode)
                || "designer_shop".equalsIgnoreCase(bizCode)) {
            return "saveposterClick";
        } else if ("ihome_xuanpin".equalsIgnoreCase(bizCode)) {
            return "saveposterClick";
        } else if ("designer_pull_new".equalsIgnoreCase(bizCode)) {
            return "downloadPictureClick";
        }
        return "";
    }

    /**
     * Returns a one-entry map for "designer_pull_new" or "designer_shop", and null for every other
     * code, including when the shop id can't be read.
     */
    private HashMap<String, String> getUtParams(String bizCode) {
        if ("designer_pull_new".equalsIgnoreCase(bizCode)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("role_type", (String) CCManager.callForValue("userAuth", "getRoleName", null, "role"));
            return params;
        } else {
            if ("designer_shop".equalsIgnoreCase(bizCode)) {
                // Any throwable while reading the shop id, for example when getShopInfo returns
                // null, yields null params, so tracking still runs and the save is not stopped.
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("shop_id", shareContent.getShopInfo().shopId);
                    return params;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void onOperate(String bizCode) {
        // Tracking is skipped when the page name for bizCode is empty, but the save at the end
        // runs in both cases and always after tracking.
        String pageName = ShareBizSceneUtils.getPageName(bizCode);
        String clickName = getClickName(bizCode);
        HashMap<String, String> params = getUtParams(bizCode);
        if (!TextUtils.isEmpty(pageName)) {
            UTUtil.clickEventTrack(pageName, clickName, params);
        }
        saveImage(shareContent.getPicBmp());
    }

    @Override
    public int priority() {
        // A fixed value returned through ICustomPanelOperation; nothing in this class reads it.
        return 100;
    }
}
