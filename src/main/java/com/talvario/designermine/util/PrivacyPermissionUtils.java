/*
 * Describes the privacy items shown in a settings list and requests runtime permissions for them.
 * Each item pairs an array of Android permission keys with a Chinese title and explanation; the
 * recommendation and Taobao item entries have no keys and pass two extra integers.
 * requestPermission asks through RxPermissions. When a request is denied and no rationale would be
 * shown, it opens the app's system settings page; when access is granted inside
 * PrivacySettingsActivity, it refreshes that screen's list.
 */
package com.talvario.designermine.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.talvario.android.userauth.taoitem.TaoItemSettings;
import com.talvario.designermine.activity.PrivacySettingsActivity;
import com.talvario.designermine.bean.PrivacyPermission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPermissionUtils {

    public static final PrivacyPermission STORAGE =
            new PrivacyPermission(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, "读写本地存储",
                    "为了选取照片发布内容、设置头像、反馈问题，请允许我们获取您的相册照片");

    public static final PrivacyPermission CAMERA =
            new PrivacyPermission(new String[]{
                    Manifest.permission.CAMERA}, "拍照", "为了直接拍摄照片发布内容、设置头像、反馈问题，请允许我们获取您的拍照权限");

    public static final PrivacyPermission LOCATION =
            new PrivacyPermission(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, "地理位置", "为了帮您查找配备本地服务的家居商品，请允许我们获取您的地理位置信息");

    /**
     * Empty key array, so hasPermission reports true for it because the loop has nothing to check.
     */
    public static final PrivacyPermission RECOMMAND =
            new PrivacyPermission(new String[]{}, "个性化推荐设置",
                    "开启后将根据您的偏好特征，为您提供更符合您个性化需求的信息展示、搜索及推送服务，提升您的浏览体验。", 2, 1);

    public static final PrivacyPermission TAOBAO_ITEM =
            new PrivacyPermission(new String[]{}, "同意获取您在淘宝的商品",
                    "开启后我们将为您自动同步您在淘宝购物车和收藏夹中的家居家装类商品，方便您知道哪些商品可获得分佣。", 2, 2);

    /**
     * Returns false at the first key not granted, and true only when every key is granted or the
     * array is empty.
     */
    public static boolean hasPermission(Context context, PrivacyPermission permission) {
        for (String key : permission.keys) {
            if (ContextCompat.checkSelfPermission(context, key) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens the system app-details screen for this package; NEW_TASK allows starting it from a
     * non-activity context.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds a new list on each call in the order location, storage, camera, recommendation, and
     * adds the Taobao item only when TaoItemSettings reports it available.
     */
    public static List<PrivacyPermission> getPermissionList() {
        List<PrivacyPermission> items = new ArrayList<>();
        items.add(LOCATION);
        items.add(STORAGE);
        items.add(CAMERA);
        items.add(RECOMMAND);
        if (TaoItemSettings.isTaoItemAvailable()) {
            items.add(TAOBAO_ITEM);
        }
        return items;
    }

    public static void requestPermission(final FragmentActivity activity, PrivacyPermission permission) {
        RxPermissions rxPermission = new RxPermissions(activity);
        // RxPermissions combines all keys into one boolean, true only if every key was granted.
        rxPermission.request(permission.keys)
                .flatMap(granted -> {
                    if (!granted) {
                        // After a denial, a true rationale result just emits false, while a false
                        // result sends the user to app settings.
                        return rxPermission.shouldShowRequestPermissionRationale(activity, permission.keys)
                                .flatMap(granted1 -> {
                                    if (!granted1) {
                                        // fromCallable opens settings only on subscription and
                                        // still emits false, so onNext does not refresh in this
                                        // case.
                                        return Observable.fromCallable(() -> {
                                            openAppSettings(activity);
                                            return false;
                                        });
                                    } else {
                                        return Observable.just(false);
                                    }
                                });
                    } else {
                        return Observable.just(true);
                    }
                }).subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean granted) {
                // Only a full grant while inside PrivacySettingsActivity calls refreshAdapter; a
                // denial, or any other activity, changes nothing.
                if (granted && activity instanceof PrivacySettingsActivity) {
                    PrivacySettingsActivity settingsActivity =
                            (PrivacySettingsActivity) activity;
                    settingsActivity.refreshAdapter();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
