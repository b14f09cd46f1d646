package com.alibaba.ariver.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.EmbedType;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.PageContext;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.LoadParams;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the mini-app runtime's page of an app: its app, its address (as opened and as
 * loaded), start and scene parameters, how it is embedded, the context it is shown in, the data
 * kept on it and its exit listener (told when the page exits). Its renderer is plain (no page
 * renderer engine is present): an empty view in the app's context that keeps the address it is
 * told to load and the start parameters, and is destroyed with the page.
 */
public class PageNode implements Page {

    private static final AtomicLong sNextId = new AtomicLong(1);

    private final App mApp;
    private final String mOriginalUri;
    private String mPageUri;
    private final Bundle mStartParams;
    private final Bundle mSceneParams;
    private final EmbedType mEmbedType;
    private long mPageId = sNextId.getAndIncrement();
    private final Map<Class<?>, Object> mData = new HashMap<>();
    private PageContext mPageContext;
    private ExitListener mExitListener;
    private PlainRender mRender;
    private boolean mDestroyed;

    public PageNode(App app, String url, Bundle startParams, Bundle sceneParams, EmbedType embedType) {
        mApp = app;
        mOriginalUri = url;
        mPageUri = url;
        mStartParams = startParams != null ? startParams : new Bundle();
        mSceneParams = sceneParams != null ? sceneParams : new Bundle();
        mEmbedType = embedType;
    }

    public EmbedType getEmbedType() {
        return mEmbedType;
    }

    @Override
    public App getApp() {
        return mApp;
    }

    @Override
    public long getPageId() {
        return mPageId;
    }

    @Override
    public PageContext getPageContext() {
        return mPageContext;
    }

    @Override
    public void bindContext(PageContext pageContext) {
        mPageContext = pageContext;
    }

    @Override
    public String getPageURI() {
        return mPageUri;
    }

    @Override
    public String getOriginalURI() {
        return mOriginalUri;
    }

    @Override
    public Bundle getStartParams() {
        return mStartParams;
    }

    @Override
    public Bundle getSceneParams() {
        return mSceneParams;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getData(Class<T> clazz) {
        return (T) mData.get(clazz);
    }

    @Override
    public <T> void setData(Class<T> clazz, T data) {
        mData.put(clazz, data);
    }

    @Override
    public synchronized Render getRender() {
        if (mRender == null && !mDestroyed) {
            Context context = mApp != null && mApp.getAppContext() != null ? mApp.getAppContext().getContext() : null;
            mRender = new PlainRender(context);
        }
        return mRender;
    }

    @Override
    public boolean isPageLoaded() {
        return mRender != null && mRender.mLoadedUrl != null;
    }

    @Override
    public void show(Bundle params) {
    }

    @Override
    public void setExitListener(ExitListener exitListener) {
        mExitListener = exitListener;
    }

    @Override
    public void exit(boolean animated) {
        ExitListener listener = mExitListener;
        mExitListener = null;
        if (listener != null) {
            listener.onExit();
        }
    }

    @Override
    public void destroy() {
        mDestroyed = true;
        if (mRender != null) {
            mRender.destroy();
        }
    }

    /** The page's plain renderer: an empty view that keeps what it is told to load. */
    private class PlainRender implements Render {

        private final View mView;
        private String mLoadedUrl;

        PlainRender(Context context) {
            mView = context != null ? new FrameLayout(context) : null;
        }

        @Override
        public void reload() {
        }

        @Override
        public int getScrollY() {
            return 0;
        }

        @Override
        public void setScrollChangedCallback(ScrollChangedCallback callback) {
        }

        @Override
        public View getView() {
            return mView;
        }

        @Override
        public String getUserAgent() {
            return null;
        }

        @Override
        public Page getPage() {
            return PageNode.this;
        }

        @Override
        public Bundle getStartParams() {
            return mStartParams;
        }

        @Override
        public void load(LoadParams params) {
            if (params != null) {
                mLoadedUrl = params.url;
                mPageUri = params.url;
            }
        }

        @Override
        public void destroy() {
            mLoadedUrl = null;
        }
    }

    /** The page takes the given node id (that of a renderer made for it ahead of time). */
    public void setNodeId(long nodeId) {
        mPageId = nodeId;
    }
}
