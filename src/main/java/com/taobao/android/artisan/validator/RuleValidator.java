/*
 * Decides whether an activity or module item may be used now. Both checks go through verifyTime,
 * which tests an inclusive start-to-end window against the listener's server time. When no
 * listener is set, it uses local time corrected by the SDK offset. A module item also needs each
 * of its download URLs to have a cached local path in the DataManager.
 */
package com.taobao.android.artisan.validator;

import android.support.annotation.NonNull;
import android.util.Log;

import com.taobao.android.artisan.IArtisanTimeListener;
import com.taobao.android.artisan.data.ArtisanActivityItem;
import com.taobao.android.artisan.data.ArtisanModuleItem;
import com.taobao.android.artisan.manager.DataManager;
import com.taobao.android.artisan.utils.ArtisanUtils;

import java.util.List;

/**
 * Validates effective times and checks that resource packages have been downloaded
 *
 */
public class RuleValidator {

    /**
     * Gives verifyResource its cached file paths, so it must not be null when any item has
     * download URLs.
     */
    private DataManager dataManager;
    /**
     * Optional; when it is null, verifyTime uses ArtisanUtils.getCurrentTime instead.
     */
    private IArtisanTimeListener mTimeListener;

    public RuleValidator(DataManager manager, IArtisanTimeListener timeListener) {
        dataManager = manager;
        mTimeListener = timeListener;
    }

    /**
     * Verify the activity's effective time
     */
    public boolean checkActivity(ArtisanActivityItem artisanActivity) {
        if (artisanActivity == null) {
            return false;
        }
        return verifyTime(artisanActivity.startTime, artisanActivity.endTime);
    }

    /**
     * Check for effective time and verify resources
     */
    public boolean checkModuleItem(@NonNull ArtisanModuleItem item) {
        // Short-circuits, so resources are checked only for items inside their time window.
        return verifyTime(item.startTime, item.endTime) && verifyResource(item);
    }

    /**
     * Check that the current time lies within the given range
     */
    public boolean verifyTime(long startTime, long endTime) {
        // Both bounds are inclusive: with startTime 1000 and endTime 2000, the times 1000 and 2000
        // pass and 2001 fails. The item times must use the same units as the time source.
        long currentTime = mTimeListener == null ? ArtisanUtils.getCurrentTime() : mTimeListener.getServerTime();
        return currentTime >= startTime && currentTime <= endTime;
    }

    /**
     * Resource set check
     */
    public boolean verifyResource(@NonNull ArtisanModuleItem item) {
        Log.d("RuleValidator", "start checkResource: [" + item.contactorId + "]");
        List<String> resourceList = item.downloadUrls;
        // An item with a null or empty download list needs no resources and passes.
        if (ArtisanUtils.checkListEmpty(resourceList)) {
            return true;
        }
        // Stops at the first URL with no cached path, so one missing file fails the whole item.
        for (String resourceId : resourceList) {
            String localPath = dataManager.getCachedFilePath(resourceId);
            if (localPath == null) {
                Log.d("RuleValidator", "checkResource: [ false ][" + resourceId + "]");
                return false;
            }
        }
        Log.d("RuleValidator", "checkResource: [ pass ][" + item.contactorId + "]");
        return true;
    }

}
