/*
 * Client side of the draft store. Each public request starts DraftService with an intent. Results
 * come back as local broadcasts, which this receiver registers for in its constructor and stops
 * receiving in close. Only one listener is held for each kind of request, so a new request
 * replaces the earlier listener. Each listener is cleared before it is called, so it answers at
 * most once. Single-draft replies must also carry the key of the latest load, so replies for
 * earlier keys are dropped.
 */
package com.taobao.taopai.business.draft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.taobao.taopai.TPEditVideoInfo;
import com.taobao.taopai.business.bean.MediaTrack;
import com.taobao.taopai.business.common.model.EffectSetting;
import com.taobao.taopai.logging.Log;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;

public class DraftManager extends BroadcastReceiver implements Closeable {
    private final Context context;
    private final LocalBroadcastManager broadcastManager;
    private String pendingLoad;
    private OnLoadListener onLastLoadListener;
    private OnLoadListener onLoadListener;
    private OnListLoadListener onListLoadListener;

    public DraftManager(Context context) {
        this.context = context;
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DraftService.RESULT_ACTION_DRAFT_LIST);
        filter.addAction(DraftService.RESULT_ACTION_DRAFT_SINGLE_INFO);
        filter.addAction(DraftService.RESULT_ACTION_LAST_DRAFT);
        broadcastManager.registerReceiver(this, filter);
    }

    @Override
    public void close() {
        // Once unregistered, broadcasts the service still sends are no longer delivered here, and
        // any pending listener is never called.
        broadcastManager.unregisterReceiver(this);
    }

    /**
     * Save and delete send no result broadcast that this class handles, so the caller gets no
     * confirmation.
     */
    public void save(TPEditVideoInfo info, EffectSetting setting, MediaTrack.AudioTrack audio, String desc) {
        DraftService.runSaveDraft(context, setting, audio, info, desc);
    }

    /**
     * Only the most recent key and listener are kept. If load runs again before the first reply,
     * the first listener is never called.
     */
    public void load(String draftKey, OnLoadListener onLoadListener) {
        pendingLoad = draftKey;
        this.onLoadListener = onLoadListener;
        DraftService.runRestoreDraft(context, draftKey);
    }

    public void loadList(OnListLoadListener listener) {
        this.onListLoadListener = listener;
        DraftService.runGetDisplayList(context);
    }

    public void remove(String draftKey) {
        DraftService.runDeleteDraft(context, draftKey);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Actions other than the three registered in the constructor fall through the switch and
        // are ignored.
        if (action == null) {
            Log.e("DraftClient", "unexpected null action");
        } else switch (action) {
            case DraftService.RESULT_ACTION_DRAFT_LIST:
                onReceiveListLoad(intent);
                break;
            case DraftService.RESULT_ACTION_DRAFT_SINGLE_INFO:
                onReceiveLoad(intent);
                break;
            case DraftService.RESULT_ACTION_LAST_DRAFT:
                onReceiveLast(intent);
                break;
        }
    }

    private void onReceiveListLoad(Intent intent) {
        if (onListLoadListener == null) {
            return;
        }
        ArrayList<DraftDisplayInfo> displayInfos = (ArrayList<DraftDisplayInfo>) intent.getSerializableExtra(DraftService.K_DISPLAY_LIST);
        // A missing list leaves the listener registered, so a later list broadcast can still
        // answer it.
        if (displayInfos == null) {
            return;
        }
        if (displayInfos != null) {
            // The service keeps its list with the lowest (oldest) keys first, so reversing shows
            // the newest drafts first.
            Collections.reverse(displayInfos);
        }
        // Clearing the field before the call lets the listener call loadList again from inside
        // onListLoad without that new listener being erased.
        OnListLoadListener listener = onListLoadListener;
        onListLoadListener = null;
        listener.onListLoad(this, displayInfos);
    }

    private void onReceiveLoad(Intent intent) {
        if (onLoadListener == null || pendingLoad == null) {
            return;
        }
        // Example: load("1a") then load("1b") sets pendingLoad to "1b". A reply carrying "1a"
        // fails this check and is dropped, while the "1b" reply reaches the second listener.
        String draftKey = intent.getStringExtra(DraftService.K_DRAFT_KEY);
        if (!pendingLoad.equals(draftKey)) {
            return;
        }
        pendingLoad = null;

        OnLoadListener listener = onLoadListener;
        onLoadListener = null;

        EffectSetting effectSetting = (EffectSetting) intent.getSerializableExtra(DraftService.K_EFFECT_SETTING);
        MediaTrack.AudioTrack audioTrack = (MediaTrack.AudioTrack) intent.getSerializableExtra(DraftService.K_AUDIO_TRACK);
        TPEditVideoInfo editVideoInfo = (TPEditVideoInfo) intent.getSerializableExtra(DraftService.K_INFO);
        DraftDisplayInfo displayInfo = (DraftDisplayInfo) intent.getSerializableExtra(DraftService.K_DISPLAY_DRAFT);
        // The Bundle keys differ from the broadcast extra keys, and callers read these names. The
        // display entry is passed to the listener as a separate argument.
        Bundle result = new Bundle();
        result.putSerializable("taopai_effect_setting", effectSetting);
        result.putSerializable("taopai_audio_track", audioTrack);
        result.putSerializable("tp_edit_info", editVideoInfo);
        result.putSerializable("draftKey", draftKey);

        listener.onLoad(this, displayInfo,result);
    }

    private void onReceiveLast(Intent intent) {
        if (this.onLastLoadListener == null) {
            return;
        }
        OnLoadListener listener = this.onLastLoadListener;
        onLastLoadListener = null;
        // The service puts null here when it has no drafts, and the bundle passed on is always
        // null.
        DraftDisplayInfo info = (DraftDisplayInfo) intent.getSerializableExtra(DraftService.K_LAST_DRAFT);
        listener.onLoad(this, info, null);
    }

    public interface OnLoadListener {
        void onLoad(DraftManager manager, DraftDisplayInfo info,Bundle bundle);
    }

    public interface OnListLoadListener {
        void onListLoad(DraftManager manager, ArrayList<DraftDisplayInfo> list);
    }
}
