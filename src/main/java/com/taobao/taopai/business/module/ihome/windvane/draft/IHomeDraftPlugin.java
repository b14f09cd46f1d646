/*
 * Bridge plugin that lets a web page list, delete, clear and open local drafts. initialize creates
 * one DraftManager and registers four action handlers that all share it. execute looks up the
 * handler by action name and delegates to it, returning false for names with no handler. onDestroy
 * tears the handlers down before closing the shared manager, and activity results are fanned out
 * to every handler.
 */
package com.taobao.taopai.business.module.ihome.windvane.draft;

import android.content.Context;
import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.webview.IWVWebView;

import com.taobao.taopai.business.draft.DraftManager;
import com.taobao.taopai.business.module.ihome.windvane.IIHomeWVAction;

public class IHomeDraftPlugin extends WVApiPlugin {

    public final static String ACTION_FETCH_DRAFT_LIST = "fetchDraftList";
    public final static String ACTION_DELETE_DRAFTS = "deleteDrafts";
    public final static String ACTION_CLEAR_DRAFTS = "clearDrafts";
    public final static String ACTION_OPEN_DRAFT = "openDraft";
    public final static String ACTION_READ_IMAGE = "readImage";

    /**
     * Maps each action name to its handler; filled once in registerActions and emptied in
     * onDestroy.
     */
    private ArrayMap<String, IIHomeWVAction> mActionMap = new ArrayMap<>();

    public DraftManager mDraftManager;

    @Override
    public void initialize(Context context, IWVWebView webView) {
        super.initialize(context, webView);
        // Must be created before registerActions, because each handler is given this instance at
        // registration.
        mDraftManager = new DraftManager(context);
        /***注册H5-Adapter***/
        registerActions(context);
    }

    /**
     * Each handler receives the context and the shared draft manager before it is stored under its
     * action constant.
     */
    private void registerActions(Context cxt) {
        IHomeFetchDraftListAction fetchDraftListAction = new IHomeFetchDraftListAction();
        fetchDraftListAction.init(cxt);
        fetchDraftListAction.setDraftManager(mDraftManager);
        IHomeDeleteDraftsAction deleteDrafts = new IHomeDeleteDraftsAction();
        deleteDrafts.init(cxt);
        deleteDrafts.setDraftManager(mDraftManager);
        IHomeClearDraftPlugin clearDrafts = new IHomeClearDraftPlugin();
        clearDrafts.init(cxt);
        clearDrafts.setDraftManager(mDraftManager);
        IHomeOpenDraftAction openDraft = new IHomeOpenDraftAction();
        openDraft.init(cxt);
        openDraft.setDraftManager(mDraftManager);

        mActionMap.put(ACTION_FETCH_DRAFT_LIST, fetchDraftListAction);
        mActionMap.put(ACTION_DELETE_DRAFTS, deleteDrafts);
        mActionMap.put(ACTION_CLEAR_DRAFTS, clearDrafts);
        mActionMap.put(ACTION_OPEN_DRAFT, openDraft);

    }

    @Override
    public void initialize(Context context, IWVWebView webView, Object param, String scheme) {
        super.initialize(context, webView, param, scheme);
    }

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        // Unregistered names, including readImage, which has no handler here, fall through to
        // false.
        IIHomeWVAction actionImpl = mActionMap.get(action);
        if (actionImpl != null) {
            return actionImpl.execute(action, params, callbackContext);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // Handlers are destroyed first, then the map is cleared, and only then is the shared
        // manager closed, since every handler holds it.
        for (int i = 0; i < mActionMap.size(); i++) {
            IIHomeWVAction action = mActionMap.valueAt(i);
            if (action == null) {
                continue;
            }
            action.onDestroy();
        }
        mActionMap.clear();
        mDraftManager.close();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every registered handler sees every result; each handler decides for itself whether the
        // request code is its own.
        if (mActionMap != null) {
            for (int i = 0; i < mActionMap.size(); i++) {
                if (mActionMap.valueAt(i) != null) {
                    mActionMap.valueAt(i).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
