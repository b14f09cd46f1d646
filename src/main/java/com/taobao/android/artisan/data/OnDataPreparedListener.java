package com.taobao.android.artisan.data;

import java.util.List;

/**
 * @description: Callback when parsing raw json data.
 **/
public interface OnDataPreparedListener {

    /**
     * Notify all prepared modules.
     *
     * @param modules
     */
    void notifyModuleDataPrepared(List<ArtisanModuleItem> modules);


    /**
     * Notify single Module data validation.
     *
     * @param module
     */
    void notifyModuleDataPrepared(ArtisanModuleItem module);

    /**
     * Notify single Module data invalidation.
     *
     * @param module
     */
    void notifyModuleDataInvalid(ArtisanModuleItem module);

    /**
     * Notify single trigger data invalidation.
     *
     * @param activity
     * @param triggers
     */
    void notifyTriggerDataInvalid(String activity, List<ArtisanTriggerItem> triggers);

    /**
     * Notify single activity data validation.
     *
     * @param activity
     * @param trigger
     */
    void notifyTriggerDataPrepared(String activity, ArtisanTrigger trigger);


}
