/**
 * Stand-in for the video player SDK's DWContext: the state one player instance shares with its
 * controllers and interactive pieces: its page, how it is shown (in the page until it goes full
 * screen), what it plays, the host's switches, adapters and callbacks (none set here, so none
 * answer), and its event bus. The video engine here is a stand-in
 * that plays nothing.
 */
package com.taobao.avplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.taobao.avplayer.common.IDWBackKeyEvent;
import com.taobao.avplayer.common.IDWConfigAdapter;
import com.taobao.avplayer.common.IDWEventAdapter;
import com.taobao.avplayer.common.IDWImageAdapter;
import com.taobao.avplayer.core.component.DWComponentManager;
import com.taobao.avplayer.event.DWEvent;
import com.taobao.avplayer.event.DWEventCallback;
import com.taobao.avplayer.event.DWEventSubscriber;
import com.taobao.avplayer.playercontrol.hiv.IHivEventAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWContext {
    private final Activity activity;
    private DWVideoScreenType screenType = DWVideoScreenType.NORMAL;
    private final DWComponentManager componentManager = new DWComponentManager();
    private final DWVideo video = new DWVideo();
    public IDWConfigAdapter mConfigAdapter;
    public IDWUserTrackAdapter mUTAdapter;
    public IDWImageAdapter mDWImageAdapter;
    /** Loads no picture: the callback is not called. */
    public IDWImageLoaderAdapter mDWImageLoaderAdapter = (url, view, callback, options) -> {
    };
    public DWNetworkAdapter mNetworkAdapter = new DWNetworkAdapter();
    public String mFrom;
    public long mUserId;
    public long mInteractiveId = -1;
    public String mContentId;
    private final Map<String, String> utParams = new HashMap<>();
    private final Map<Integer, List<DWEventSubscriber>> subscribers = new HashMap<>();

    public DWContext() {
        this(null);
    }

    public DWContext(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public DWVideoScreenType screenType() {
        return screenType;
    }

    public DWVideo getVideo() {
        return video;
    }

    public DWComponentManager getDWComponentManager() {
        return componentManager;
    }

    public IDWEventAdapter getDWEventAdapter() {
        return null; // the host sets none here
    }

    public IHivEventAdapter getHivEventAdapter() {
        return null; // the host sets none here
    }

    public IctTmpCallback getIctTmpCallback() {
        return null; // the host sets none here
    }

    public IctWXCmpUtilsCallback getWXCmpUtilsCallback() {
        return null; // the host sets none here
    }

    public IctUpdateWeexCmpAnchorCallback getIctUpdateWeexCmpAnchorCallback() {
        return null; // the host sets none here
    }

    /** Whether the host shows the goods list in the page; the host sets none here. */
    public boolean getShowGoodsList() {
        return false;
    }

    public boolean getGoodsListFullScreenShown() {
        return false;
    }

    /** The remote switch of the goods list; none is set here. */
    public String getOrangeGoodsListShown() {
        return null;
    }

    /** Whether the right-hand bar (goods, like) shows before the video plays; the host sets none here. */
    public boolean needPredisplayInteractiveRightBar() {
        return false;
    }

    public boolean isShowInteractive() {
        return false;
    }

    /** The host's own icon for the top or bottom of the right-hand bar, with its layout; none here. */
    public Pair<View, ViewGroup.LayoutParams> getRightIconAndLp(boolean top) {
        return null;
    }

    public ArrayList<Boolean> getShowCustomIconOrNotList() {
        return null;
    }

    public Map<String, String> getUTParams() {
        return utParams;
    }

    public void showToast(String message) {
        if (activity != null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Nothing here sends the back key to the video's pieces, so the listener is not kept. */
    public void registerKeyBackEventListener(IDWBackKeyEvent listener) {
    }

    public void unregisterKeyBackEventListener(IDWBackKeyEvent listener) {
    }

    /** The subscriber gets every event of the given event's type. */
    public void registerSubscriber(DWEvent event, DWEventSubscriber subscriber) {
        List<DWEventSubscriber> list = subscribers.get(event.getEventType());
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(event.getEventType(), list);
        }
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
    }

    public void post(DWEvent event) {
        post(event, null);
    }

    /**
     * Hands the event to each subscriber of its type; when none takes it, or one fails, the
     * callback hears of it.
     */
    @SuppressWarnings("unchecked")
    public void post(DWEvent event, DWEventCallback callback) {
        List<DWEventSubscriber> list = subscribers.get(event.getEventType());
        if (list == null || list.isEmpty()) {
            if (callback != null) {
                callback.onEventException(null);
            }
            return;
        }
        for (DWEventSubscriber subscriber : new ArrayList<>(list)) {
            try {
                subscriber.onEvent(event, callback);
            } catch (RuntimeException e) {
                if (callback != null) {
                    callback.onEventException(subscriber);
                }
            }
        }
    }
}
