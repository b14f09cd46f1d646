/*
 * Singleton that fetches the app config, publishes it through appUpdateConfigBeanLiveData, and
 * derives from it whether a newer Android version exists. The derived LiveData emits nothing
 * useful until checkAppUpdate has delivered a config. A request error leaves the stored value
 * unchanged.
 */
package com.allemex.businessimpl.update;

import android.app.Activity;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.talvario.appinfo.AppPackageInfo;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

public class HSUpdate {
    public static class InstanceHolder {
        public static final HSUpdate INSTANCE = new HSUpdate();
    }

    public static HSUpdate getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public MutableLiveData<AppUpdateConfigBean> appUpdateConfigBeanLiveData = new MutableLiveData<>();

    private HSUpdate() {
    }

    public static void showUpdateDialog() {
        Activity activity = ActivityHelper.getCurrentActivity();
        // With no current activity there is nothing to host the dialog, so the request is dropped.
        if (activity == null) {
            return;
        }
        new HSForceUpdateDialog(activity).show();
    }

    public void checkAppUpdate() {
        TalvarioMtopfit.sendRequest(new GetAppConfigRequest(), new IRequestCallback<AppUpdateConfigBean>() {
            @Override
            public void onSuccess(AppUpdateConfigBean data) {
                appUpdateConfigBeanLiveData.setValue(data);
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    public LiveData<Boolean> getAppUpdateAvailableLiveData() {
        // Each call returns a new mapped LiveData. A missing config or missing latest versions
        // maps to false.
        return Transformations.map(appUpdateConfigBeanLiveData, data -> {
            if (data == null || data.getLatestVersions() == null) {
                return false;
            }
            return updateAvailable(data.getLatestVersions().getAndroid());
        });
    }

    /**
     * Compares the dot-separated parts as numbers from the left and stops at the first difference.
     * If all shared parts match, the version with more parts is newer. For example, current 1.2.3
     * against latest 1.10 gives true because 2 < 10, and 1.2 against 1.2.1 gives true by length.
     */
    public final boolean updateAvailable(String latestVersion) {
        if (TextUtils.isEmpty(latestVersion)) {
            return false;
        }
        String[] currVersionParts = AppPackageInfo.getAppVersion().split("\\.");
        String[] latestVersionParts = latestVersion.split("\\.");
        int min = Math.min(currVersionParts.length, latestVersionParts.length);

        for (int i = 0; i < min; i++) {
            int currVersionPart = getPureVersionDigit(currVersionParts[i]);
            int latestVersionPart = getPureVersionDigit(latestVersionParts[i]);
            if (currVersionPart < latestVersionPart) {
                return true;
            } else if (currVersionPart > latestVersionPart) {
                return false;
            }
        }

        return currVersionParts.length < latestVersionParts.length;
    }

    /**
     * Drops everything from the first hyphen and parses the rest, so 3-beta gives 3. Text that
     * does not parse gives 0.
     */
    public static int getPureVersionDigit(String str) {
        String tempStr;
        int idx = str.indexOf("-");

        if (idx >= 0) {
            tempStr = str.substring(0, idx);
        } else {
            tempStr = str;
        }

        int result = 0;

        try {
            result = Integer.parseInt(tempStr);
        } catch (Exception e) {
        }

        return result;
    }
}
