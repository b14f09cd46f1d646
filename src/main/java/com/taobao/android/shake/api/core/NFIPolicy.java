package com.taobao.android.shake.api.core;

import java.util.List;

/**
 * Plain holder for the arguments that NFIService.startService takes.
 */
public class NFIPolicy {

    /**
     * Bitmask built from the NFIService.TYPE_ constants.
     */
    public int mCollectionType;

    /**
     * Delays in seconds that feed NFIService's timetable scheduling.
     */
    public List<Integer> mTimes;

    public String mWaterConfig;


    public int mMaxFingerSize;
}
