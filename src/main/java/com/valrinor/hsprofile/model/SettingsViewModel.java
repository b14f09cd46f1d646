/*
 * Exposes the size of the app's cache as LiveData and lets the settings screen clear that cache.
 * The cache work runs through RxSchedulers.runOnIoThread, and each new size is published with
 * postValue.
 */
package com.valrinor.hsprofile.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.allemex.businessimpl.common.HSCacheManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.rxpack.RxSchedulers;
import com.taobao.hsresource.R;

public class SettingsViewModel extends ViewModel {
    public MutableLiveData<Long> cacheSizeLiveData = new MutableLiveData<>();

    public SettingsViewModel() {
        initCacheSize();
    }

    public LiveData<Long> getCacheSizeLiveData() {
        return cacheSizeLiveData;
    }

    public void clearCache() {
        // After clearing, the size is read again and posted before the success toast is shown.
        RxSchedulers.runOnIoThread(() -> {
            HSCacheManager.clearHSCache();
            cacheSizeLiveData.postValue(HSCacheManager.getHSCacheSize());
            CommonWidgetManager.defaultToastKit().showLong(AppGlobals.getApplication().getString(R.string.profile_settings_cache_clear_success));
        });
    }

    /**
     * final because the constructor calls it, so a subclass cannot change what runs during
     * construction.
     */
    public final void initCacheSize() {
        RxSchedulers.runOnIoThread(() -> {
            cacheSizeLiveData.postValue(HSCacheManager.getHSCacheSize());
        });
    }
}
