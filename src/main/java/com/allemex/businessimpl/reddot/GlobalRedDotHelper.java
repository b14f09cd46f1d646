/*
 * Keeps a process-wide registry that maps red-dot tags to LiveData of RedDotUIModel, so every
 * observer and notifier of one tag shares the same stream. The single instance is built by a
 * holder class. An entry is created on the first request for its tag, so a notification that
 * arrives before any observer is still kept as the latest value for observers that attach later. A
 * clear posts EMPTY and a server notification posts the given model; both ignore null or empty
 * tags.
 */
package com.allemex.businessimpl.reddot;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public class GlobalRedDotHelper {
    private GlobalRedDotHelper() {
    }

    public static GlobalRedDotHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The JVM creates INSTANCE when this holder class is first initialised, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public final static GlobalRedDotHelper INSTANCE = new GlobalRedDotHelper();
    }

    public Map<String, LiveData<RedDotUIModel>> map = new HashMap<>();

    /**
     * @param tag unique string name
     * @return LiveData<RedDotUIModel>
     */
    public synchronized @NonNull LiveData<RedDotUIModel> getRedDotLiveData(@NonNull String tag) {
        // The method is synchronized, so two threads asking for a new tag at the same moment get
        // one shared LiveData rather than two, one of which would be dropped from the map.
        LiveData<RedDotUIModel> liveData = map.get(tag);
        if (liveData != null) {
            return liveData;
        }

        MutableLiveData<RedDotUIModel> mutableLiveData = new MutableLiveData<>();
        map.put(tag, mutableLiveData);
        return mutableLiveData;
    }

    /**
     * user click some zone to clear its red dot
     */
    public void userNotifyClear(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        LiveData<RedDotUIModel> liveData = getRedDotLiveData(tag);
        if (liveData instanceof MutableLiveData) {
            ((MutableLiveData<RedDotUIModel>) (liveData)).postValue(RedDotUIModel.EMPTY);
        }
    }

    /**
     * @param tag           server notify some tag
     * @param redDotUIModel RedDotUIModel
     */
    public void serverNotify(String tag, RedDotUIModel redDotUIModel) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        LiveData<RedDotUIModel> liveData = getRedDotLiveData(tag);
        if (liveData instanceof MutableLiveData) {
            ((MutableLiveData<RedDotUIModel>) (liveData)).postValue(redDotUIModel);
        }
    }
}
