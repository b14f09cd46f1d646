/*
 * Routes a Pika uri, recognised by the "/we/interact.htm" marker, to a handler chosen by its
 * it_content_type query parameter. The joinUri, exitUri and checkUri entry points first set the
 * shared mNavType to 1, 2 or 3. toUri keeps whichever value was set last, for example by withExit.
 * Action uris with it_action new_notify go to a fresh NotifyNewProcessor, h5 and weex uris go to
 * Nav, and destroy releases the last processor and clears the listener.
 */
package com.taobao.pikachu.nav;

import android.content.Context;
import android.net.Uri;
import android.taobao.util.TaoLog;
import android.text.TextUtils;

import com.taobao.android.nav.Nav;
import com.taobao.pikachu.IPikaLifecycleListener;
import com.taobao.pikachu.adapter.PikaGlobals;
import com.taobao.pikachu.processor.IPikaProcessor;
import com.taobao.pikachu.processor.action.NotifyNewProcessor;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 如何解析Uri出来的参数.
 *
 */
public class PikaNav implements IMTOPDataObject {
    private static final String TAG = "PikaNav";

    private Context mContext;

    // 1 = 加入, 2 = 退出, 3 = 检查
    private int mNavType = 1;

    private IPikaLifecycleListener mLifcycleListener;

    /**
     * Holds only the most recently created processor. It is replaced on each new_notify action, so
     * destroy reaches only that one.
     */
    private IPikaProcessor mProcessor;

    public PikaNav(Context ctx) {
        mContext = ctx;
    }

    /**
     * 跳转到一个具体的处理.
     *
     * @param uri 含有 it_action 等参数的 Pika Uri
     * @return false是代表不处理.
     */
    private boolean actionProcessed(String uri, Uri data) {
        if (TextUtils.isEmpty(uri))
            return false;

        if (!isPikaUrl(uri))
            return false;

        if (data == null)
            return false;

        String action = data.getQueryParameter("it_action");
        // Any other it_action value returns false, which lets toUri fall back to Nav.
        if (TextUtils.equals(action, PikaActionType.ACIONT_NEW_NOTIFY)) {
            mProcessor = new NotifyNewProcessor();
            return mProcessor.process(uri, data, mNavType, mLifcycleListener);
        }

        return false;
    }

    private boolean processed(String url) {
        if (TextUtils.isEmpty(url))
            return false;

        if (!isPikaUrl(url))
            return false;

        Uri data = Uri.parse(url);
        if (data == null)
            return false;

        String type = data.getQueryParameter("it_content_type");
        if (!TextUtils.isEmpty(type)) {
            // Lowercasing makes the match case-insensitive, so it_content_type=H5 takes the h5
            // branch. A missing or unknown type returns false.
            type = type.toLowerCase();

            if (TextUtils.equals(type, PikaContentType.NAV_ACTION)) {
                return actionProcessed(url, data);
            } else if (TextUtils.equals(type, PikaContentType.NAV_NATIVE)) {
                return nativeProcessed(url, data);
            } else if (TextUtils.equals(type, PikaContentType.NAV_H5)) {
                return webviewProcessed(url, data);
            } else if (TextUtils.equals(type, PikaContentType.NAV_WEEX)) {
                return weexProcessed(url, data);
            }
        }

        return false;
    }

    /**
     * Returns false for every native uri, so such uris are handled only by the fallback in toUri.
     */
    private boolean nativeProcessed(String url, Uri data) {
        return false;
    }

    private boolean weexProcessed(String url, Uri data) {
        // 跳转URL
        Nav nav = Nav.f(PikaGlobals.getApplication());
        nav.c();
        nav.A(url);

        return true;
    }

    private boolean webviewProcessed(String url, Uri data) {
        // 跳转URL
        Nav nav = Nav.f(PikaGlobals.getApplication());
        nav.c();
        nav.A(url);

        return true;
    }

    /**
     * 验证Uri，该Uri是否被PikaNav接受.
     *
     * @param uri 可导航uri
     */
    public boolean checkUri(String uri) {
        TaoLog.c(TAG, "checkUri = " + uri);

        mNavType = 3;

        if (processed(uri))
            return true;

        return false;
    }

    /**
     * 销毁内部对象.
     */
    public void destroy() {
        if (mProcessor != null) {
            mProcessor.onDestroy();
        }
        mLifcycleListener = null;
    }

    /**
     * 退出.
     *
     * @param uri 含有 it_content_type 等参数的 Pika Uri
     * @return false是代表不处理.
     */
    public boolean exitUri(String uri) {
        TaoLog.c(TAG, "exitUri = " + uri);

        mNavType = 2;

        if (processed(uri))
            return true;

        return false;
    }

    public boolean isPikaUrl(String uri) {
        if (TextUtils.isEmpty(uri))
            return false;

        // The marker matches anywhere in the string, including inside a query value.
        if (uri.contains("/we/interact.htm"))
            return true;

        return false;
    }

    /**
     * 加入.
     *
     * @param uri 含有 it_content_type 等参数的 Pika Uri
     * @return false是代表不处理.
     */
    public boolean joinUri(String uri) {
        TaoLog.c(TAG, "joinUri = " + uri);

        mNavType = 1;

        if (processed(uri))
            return true;

        return false;
    }

    public void setPikaLifecycleListener(IPikaLifecycleListener listener) {
        mLifcycleListener = listener;
    }

    /**
     * 跳转到一个具体的处理.
     *
     * @param uri 可导航uri
     * @return false是代表不处理.
     */
    public boolean toUri(String uri) {
        TaoLog.c(TAG, "toUri = " + uri + ", navType =" + mNavType);

        if (processed(uri))
            return true;

        // Reached when processed declines, for example for a uri without the marker. The result
        // then comes from Nav on mContext.
        return Nav.f(mContext).A(uri);
    }

    /**
     * 是否退出.
     *
     * @param exit true是退出，false是加入.
     */
    public PikaNav withExit(boolean exit) {
        // Sets mNavType for a later toUri call. joinUri, exitUri and checkUri overwrite it
        // themselves.
        mNavType = exit ? 2 : 1;
        return this;
    }

    public static PikaNav from(Context ctx) {
        return new PikaNav(ctx);
    }
}
