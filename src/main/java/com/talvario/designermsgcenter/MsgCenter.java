package com.talvario.designermsgcenter;

import android.os.Handler;
import android.os.Looper;

import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.helper.Jumper;
import com.talvario.designermsgcenter.api.MsgCenterStore;
import com.talvario.designermsgcenter.api.MsgCountResponse;
import com.talvario.designermsgcenter.push.SjjPush;
import com.talvario.interfaces.IDataListener;
import com.talvario.network.interf.IRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The message center: starts push at launch, keeps the count of unread station letters and tells
 * the registered listeners each time it changes, and opens what a letter points at.
 */
public class MsgCenter {

    /**
     * The last known number of unread letters; 0 until the first count arrives.
     */
    public static int unreadCount = 0;

    private static final List<IDataListener<Integer>> unreadListeners = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MsgCenter() {
    }

    public static void startPush() {
        SjjPush.initPush();
    }

    public static void addUnreadListener(IDataListener<Integer> listener) {
        if (listener != null && !unreadListeners.contains(listener)) {
            unreadListeners.add(listener);
        }
    }

    public static void removeUnreadListener(IDataListener<Integer> listener) {
        unreadListeners.remove(listener);
    }

    /**
     * Asks the server for the unread count; a failed request keeps the last count.
     */
    public static void refreshUnreadCount() {
        MsgCenterStore.getMsgCount(new IRequestCallback<MsgCountResponse>() {
            @Override
            public void onSuccess(MsgCountResponse data) {
                if (data != null) {
                    updateUnreadCount(data.total);
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Stores the count and tells every listener, on the main thread. A negative count is read as
     * 0.
     */
    public static void updateUnreadCount(int count) {
        unreadCount = Math.max(count, 0);
        final int value = unreadCount;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyUnread(value);
        } else {
            mainHandler.post(() -> notifyUnread(value));
        }
    }

    private static void notifyUnread(int value) {
        // a copy, so a listener may remove itself while it is told
        for (IDataListener<Integer> listener : new ArrayList<>(unreadListeners)) {
            listener.onData(value);
        }
    }

    /**
     * Opens the page a letter's event points at; a letter without an event opens nothing.
     */
    public static void dispatchComponentEvent(ComponmentEntry.ComponmentEventData eventData) {
        if (eventData == null) {
            return;
        }
        Jumper.getInstance().jumpToEvent(eventData);
    }
}
