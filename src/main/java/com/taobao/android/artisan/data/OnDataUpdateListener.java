/*
 * Callbacks for activity and module updates or invalidations, plus a signal that updating has
 * finished.
 */
package com.taobao.android.artisan.data;

public interface OnDataUpdateListener {
    void onActivityInvalid(ArtisanActivityItem activity);

    void onModuleInvalid(ArtisanModuleItem module);

    void onUpdateFinish();

    void onUpdateActivity(ArtisanActivityItem activity);

    void onUpdateModule(ArtisanModuleItem module);
}
