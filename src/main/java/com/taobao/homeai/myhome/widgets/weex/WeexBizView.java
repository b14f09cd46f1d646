/*
 * Hosts a Weex-rendered page inside a FrameLayout. init creates the WXSDKInstance and registers
 * this view as its render listener, so it must run before either render overload. render passes
 * the page, the data and the view's current width and height to the instance. The instance reports
 * back through onViewCreated, which stores the created view, and through onRenderSuccess, which
 * then adds that view as a child. The listener given to init lives in a static field shared by
 * every WeexBizView, so the latest init, clear or close replaces or drops it for all of them.
 */
package com.taobao.homeai.myhome.widgets.weex;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.homeai.AppGlobals;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WeexBizView extends FrameLayout implements IWXRenderListener {

    private static RenderListener sListener;

    private WXSDKInstance mInstance;
    private View mView;

    public WeexBizView(@NonNull Context context) {
        super(context);
    }

    public WeexBizView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WeexBizView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the application context from AppGlobals instead of the view's own context.
     */
    public void init(RenderListener listener) {
        init(AppGlobals.getContext(), listener);
    }

    public void init(Context context, RenderListener listener) {
        sListener = listener;

        mInstance = new WXSDKInstance(context);
        mInstance.a((IWXRenderListener) this);
    }

    public void render(String page, Map<String,Object> data) {
        if (TextUtils.isEmpty(page)) {
            if (sListener != null) {
            }
        } else {
            // Width and height are read at call time, so calling this before layout passes 0 for
            // both.
            mInstance.a(toString(), page , data , (String) null, getWidth(), getHeight(), WXRenderStrategy.APPEND_ONCE);
        }
    }

    /**
     * render a weex page.
     *
     * @param page weex page
     * @param jsonInitData json format data
     */
    public void render(String page, Map<String,Object> data, String jsonInitData) {
        if (TextUtils.isEmpty(page)) {
            // error
            if (sListener != null) {
            }
        } else {
            mInstance.a(toString(), page, data , jsonInitData, getWidth(), getHeight(), WXRenderStrategy.APPEND_ONCE);
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        mView = view;
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        viewReady(mView);
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        error();
    }

    void error() {
        mInstance.i();
    }

    void viewReady(View view) {
        addView(view);
    }

    /**
     * The name and data arguments are not read; the call only clears the shared listener.
     */
    public static void close(String name, Map<String,String> data) {
        if (sListener != null) {
            sListener = null;
        }
    }

    public void clear() {
        mView = null;
        mInstance.i();

        sListener = null;
    }

    public interface RenderListener {
    }
}
