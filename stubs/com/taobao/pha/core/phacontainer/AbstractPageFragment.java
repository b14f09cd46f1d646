/**
 * Stand-in for the hybrid page (PHA) library's AbstractPageFragment: the base of a hybrid page's
 * fragment. It turns an event for the page into the page script that dispatches it (run through
 * the subclass's evaluateSourceCodeToPage), and hands events for the app's worker script to the
 * listener set with setWorkerEventListener (the worker engine itself is not here).
 */
package com.taobao.pha.core.phacontainer;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.taobao.pha.core.utils.CommonUtils;

public abstract class AbstractPageFragment extends Fragment {

    /** Takes the events meant for the app's worker script. */
    public interface WorkerEventListener {
        void onEvent(String event, JSONObject data);
    }

    private static volatile WorkerEventListener sWorkerEventListener;

    public static void setWorkerEventListener(WorkerEventListener listener) {
        sWorkerEventListener = listener;
    }

    /** Runs a script in the page. */
    protected abstract void evaluateSourceCodeToPage(String sourceCode);

    /** Shows the page's web view (the pager calls it for the page coming into view). */
    public abstract void setWebViewVisible();

    /** Hides the page's web view. */
    public abstract void setWebViewInVisible();

    public void sendEventToPageView(String event, JSONObject data, String origin) {
        evaluateSourceCodeToPage(CommonUtils.getEventScriptString(event, data == null ? "" : data.toJSONString(), origin));
    }

    public void sendEventToPHAWorker(String event, JSONObject data) {
        WorkerEventListener listener = sWorkerEventListener;
        if (listener != null) {
            listener.onEvent(event, data);
        }
    }
}
