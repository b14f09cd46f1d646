/*
 * Runs an automatic item sync no more than once per local day. autoSync checks three
 * TaoItemSettings flags, compares the stored last-attempt time with the start of today, records
 * the new time and then asks the server for the sync status through checkSyncStatus. Only an
 * "idle" status leads on to startSync, which sends the sync request and maps the reply's "result"
 * field to onSuccess or onError. Both requests go through TalvarioMtopfit.sendRawRequest and
 * report through callbacks. The only state kept between runs is the KV long under
 * TAG_AUTO_SYNC_TIME.
 */
package com.talvario.designercollection.taoitem;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.android.userauth.taoitem.TaoItemSettings;
import com.talvario.base.KV;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import java.util.TimeZone;

public class TaoItemSync {
    /**
     * KV key for the wall-clock millis of the last auto-sync attempt. It is read with a default of
     * 0, so with nothing stored the once-a-day check always passes.
     */
    public static final String TAG_AUTO_SYNC_TIME = "tag_auto_sync_time";

    /**
     * 尝试触发宝贝自动同步：<br/>
     * 1. 判断是否获得用户授权同步；<br/>
     * 2. 判断今天是否已自动同步过；<br/>
     */
    public static void autoSync() {
        // All three settings must hold, checked in this order, before any time check or network
        // call happens.
        if (!TaoItemSettings.isTaoItemAvailable()) {
            return;
        }
        if (!TaoItemSettings.isTaoItemEnabled()) {
            return;
        }
        if (!TaoItemSettings.isNewConfirmShown()) {
            return;
        }

        long currentDate = System.currentTimeMillis();
        long lastAutoSyncTime = KV.getDefault().getLong(TAG_AUTO_SYNC_TIME, 0);
        // Start of today: add the raw zone offset, truncate to a day, then subtract it again. In UTC+8 at
        // 10:00 local time (02:00 UTC), this gives 16:00 UTC the day before, which is local
        // midnight. Daylight saving is not applied.
        long todayZeroTime = (currentDate + TimeZone.getDefault().getRawOffset()) / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000) - TimeZone.getDefault().getRawOffset();

        // The test is strictly greater, so a stored time exactly at local midnight counts as
        // yesterday. A last attempt at 08:00 today returns here, while one at 23:00 yesterday
        // falls through. A stored time later than now, after a clock change, also returns.
        if (lastAutoSyncTime > todayZeroTime) {
            return;
        }

        // The time is stored before the status request, so a pending, failed or unanswered status
        // check still uses up today's attempt.
        KV.getDefault().putLong(TAG_AUTO_SYNC_TIME, currentDate);
        // Pending and error outcomes do nothing, and the startSync result is also ignored. Only
        // idle starts a sync, with push disabled when there are no items.
        checkSyncStatus(new TaoItemState() {
            @Override
            public void onPending() {
            }

            @Override
            public void onIdle() {
                startSync(true, new TaoItemSyncState() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 请求同步状态
     */
    public static void checkSyncStatus(@NonNull final TaoItemState state) {
        // With a null state the status request is not sent at all.
        if (null == state) {
            return;
        }

        TaoItemSyncUpdateRequest request = new TaoItemSyncUpdateRequest();
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse data) {
                // A null response, a failed API result, or a status that is empty or anything
                // other than pending or idle calls no method on state, so the caller hears
                // nothing.
                if (data != null && data.isApiSuccess()) {
                    String status = data.getData().getString("status");
                    if (TextUtils.isEmpty(status)) {
                        return;
                    }

                    if (status.equals("pending")) {
                        state.onPending();
                    } else if (status.equals("idle")) {
                        state.onIdle();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                state.onError();
            }
        });

    }

    /**
     * @param disablePushIfNoItems 无宝贝时是否关闭推送
     */
    public static void startSync(final boolean disablePushIfNoItems, @NonNull final TaoItemSyncState callback) {
        if (null == callback) {
            return;
        }

        // The flag is sent as the string "true" or "false".
        TaoItemSyncRequeset requeset = new TaoItemSyncRequeset();
        requeset.setDisablePushIfNoItems(String.valueOf(disablePushIfNoItems));

        TalvarioMtopfit.sendRawRequest(requeset, new IRequestCallback<IMtopResponse>() {

            @Override
            public void onSuccess(IMtopResponse data) {
                // Unlike checkSyncStatus, an empty or non-"true" result reports onError. A null
                // response or failed API result still calls neither callback.
                if (data != null && data.isApiSuccess()) {
                    String result = data.getData().getString("result");
                    if (TextUtils.isEmpty(result)) {
                        callback.onError();
                        return;
                    }

                    if (result.equals("true")) {
                        callback.onSuccess();
                    } else {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Transport failures map to onError and the throwable is dropped.
                callback.onError();
            }
        });
    }

}
