/*
 * Holds one process-wide publish session, created on demand and cleared by an explicit call. Its
 * value tags analytics events with the user id and the creation time.
 */
package com.taobao.android.publisher.util;

import android.text.TextUtils;
import android.util.Log;

public class PublishSession {

    private long mTimeStamp;
    private String mUserId;
    private static PublishSession mPublishSession;

    private PublishSession(String userId) {
        mUserId = userId;
        if (TextUtils.isEmpty(mUserId)) {
            mUserId = "";
        }
        mTimeStamp = System.currentTimeMillis();
    }

    public long getTimestamp() {
        return mTimeStamp;
    }

    public String getValue() {
        // Gives userId_timestamp. For example, an empty user id with timestamp 42 gives "_42".
        return String.format("%s_%d", mUserId, mTimeStamp);
    }

    public static PublishSession getPublishSession() {
        return mPublishSession;
    }

    public static void createPublishSesstion(String userId) {
        // Calling create again while a session exists keeps the old session, with its user and
        // timestamp.
        if (mPublishSession == null) {
            Log.e("PublishSession", "create publish session success~");
            mPublishSession = new PublishSession(userId);
        }
    }

    public static void destroyPublishSession() {
        Log.e("PublishSession", "destory publish session success~");
        mPublishSession = null;
    }
}
