/*
 * Times a file download as a TixelMission function named "download" plus the fetcher's fetch type.
 * onStart opens it, and onSuccess or onFailure closes it, both attaching a tid when the extra
 * object can supply one. Each callback reads the fetch type anew and does nothing when it is null
 * or empty.
 */
package com.taobao.taopai.tracking.impl;

import android.text.TextUtils;

import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.session.SessionClient;
import com.taobao.taopai.tracking.DownloadTracker;
import com.taobao.taopai.tracking.RuntimeVariable;
import com.taobao.taopai.tracking.TixelMission;

import java.util.HashMap;
import java.util.Map;

public class DownloadTrackerImpl implements DownloadTracker {
    public static final String PREFIX = "download";
    public static final String KEY_TID = "tid";
    private FileFetcher mFileFetcher;
    private Object mExtraObject;

    private TixelMission mTixelMission;

    public DownloadTrackerImpl(FileFetcher fileFetcher, Object extraObj) {
        mFileFetcher = fileFetcher;
        mExtraObject = extraObj;
        // When the fetcher carries no session, a new SessionClient is built from its context and
        // the global mission, so reporting still has a session.
        SessionClient sessionClient = fileFetcher.getSessionClient();
        if (sessionClient == null) {
            sessionClient = new SessionClient(fileFetcher.getContext(), RuntimeVariable.getMission());
        }
        mTixelMission = new TixelMission(sessionClient);
    }

    @Override
    public void onStart() {
        String fetchType = mFileFetcher.getFetchType();
        if (!TextUtils.isEmpty(fetchType)) {
            // A fetch type of "music", for example, gives the function name "downloadmusic".
            mTixelMission.functionStart(PREFIX + fetchType);
        }

    }

    @Override
    public void onSuccess() {
        String fetchType = mFileFetcher.getFetchType();
        if (!TextUtils.isEmpty(fetchType)) {
            Map<String, Object> datas = new HashMap<>();
            // The tid is added only when the extra object implements GetTidListener; otherwise the
            // data map stays empty.
            if (mExtraObject != null && mExtraObject instanceof GetTidListener) {
                datas.put(KEY_TID, ((GetTidListener) mExtraObject).getTid());
            }
            mTixelMission.functionEnd(PREFIX + fetchType, datas);
        }
    }

    @Override
    public void onFailure(String msg) {
        String fetchType = mFileFetcher.getFetchType();
        if (!TextUtils.isEmpty(fetchType)) {
            Map<String, Object> datas = new HashMap<>();
            if (mExtraObject != null && mExtraObject instanceof GetTidListener) {
                datas.put(KEY_TID, ((GetTidListener) mExtraObject).getTid());
            }
            // Failures always carry error code 0 together with the caller's message.
            TixelMission.Error error = new TixelMission.Error(0, msg);
            mTixelMission.functionEnd(PREFIX + mFileFetcher.getFetchType(), false, error, datas);
        }
    }

    /**
     * Lets the extra object passed to the constructor supply a tid for the success and failure
     * reports.
     */
    public interface GetTidListener {
        String getTid();
    }
}
