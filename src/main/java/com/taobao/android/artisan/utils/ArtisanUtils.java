package com.taobao.android.artisan.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.taobao.android.artisan.data.ArtisanActivityItem;
import com.taobao.android.artisan.data.ArtisanModuleItem;

import java.util.List;
import java.util.Set;

import mtopsdk.mtop.global.SDKUtils;

/**
 * Artisan tool class
 *
 */
public class ArtisanUtils {

    /**
     * Local time corrected by the server time offset
     */
    public static long getCurrentTime() {
        // The offset is multiplied by 1000, so it is taken in seconds; an offset of 3 adds 3000
        // ms.
        return System.currentTimeMillis() + 1000L * SDKUtils.getTimeOffset();
    }

    /**
     * Check the list to determine that the empty or size is 0
     */
    public static <T> boolean checkListEmpty(List<T> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Check the set to determine that it is null or empty
     */
    public static <T> boolean checkListEmpty(Set<T> set) {
        if (set == null || set.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Whether the list holds an item with the same dataId and signature
     */
    public static boolean contains(@NonNull List<ArtisanModuleItem> byteDataList, @NonNull ArtisanModuleItem byteData) {
        boolean result = false;
        // Matches dataId ignoring case but signature exactly, so the same id with a new signature
        // counts as absent. Null arguments give false.
        if (byteDataList != null && byteData != null) {
            for (ArtisanModuleItem item : byteDataList) {
                if (item.dataId.equalsIgnoreCase(byteData.dataId) && item.signature.equals(byteData.signature)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean contains(@NonNull List<ArtisanActivityItem> activityList, @NonNull ArtisanActivityItem artisanActivity) {
        boolean result = false;
        // Activities match by id alone, ignoring case. Items with a null id never match, and null
        // arguments give false.
        if (activityList != null && artisanActivity != null) {
            for (ArtisanActivityItem item : activityList) {
                if (item.id != null && item.id.equalsIgnoreCase(artisanActivity.id)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Get Screen's resolution
     */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width comes first, e.g. 1080 by 1920 pixels gives "1080x1920".
        return dm.widthPixels + "x" + dm.heightPixels;
    }

}
