/*
 * A full-size overlay that shows one of three states (loading, empty or error) over page content,
 * or hides itself to reveal that content. Each state has a container from loading_layout, filled
 * by a pluggable UI kit; the defaults come from CommonWidgetManager, HSEmptyKit and HSErrorKit.
 * setLoadType picks the state from a marker object. Action listeners are stored on the view and
 * reapplied whenever a kit is replaced.
 */
package com.allemex.businessimpl.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.allemex.businessimpl.uikit.HSEmptyKit;
import com.allemex.businessimpl.uikit.HSErrorKit;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.commonview.interf.IEmptyUIKit;
import com.talvario.commonview.interf.IErrorUIKit;
import com.talvario.commonview.interf.ILoadingUIKit;
import com.talvario.kotlinframework.R;

public class HSLoadingView extends FrameLayout {

    /**
     * Loading, Empty and ShowContent have private constructors, so these constants are their only
     * instances, and identity comparison in setLoadType is enough for them. NET_ERROR is one
     * Error, with code DEFAULT.
     */
    public static final LoadType LOADING = Loading.getInstance();
    public static final LoadType EMPTY = Empty.getInstance();
    public static final LoadType NET_ERROR = new Error("DEFAULT");
    public static final LoadType SHOW_CONTENT = ShowContent.getInstance();

    public Context mContext;

    public FrameLayout mLoadingContainer;
    public FrameLayout mEmptyContainer;
    public FrameLayout mErrorContaienr;

    public ILoadingUIKit loadingUIKit;
    public IEmptyUIKit emptyUIKit;
    public IErrorUIKit errorUIKit;

    /**
     * Kept so that initEmpty and initError can reattach them after a kit is swapped.
     */
    public IEmptyUIKit.OnEmptyActionListener onEmptyActionListener;
    public IErrorUIKit.OnErrorActionListener onErrorActionListener;

    public HSLoadingView(Context context) {
        this(context, null);
    }

    public HSLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Inflating with this as root attaches the layout directly. The containers must be found
     * before the three init calls, which fill them.
     */
    public final void init() {
        LayoutInflater factory = LayoutInflater.from(mContext);
        View view = factory.inflate(R.layout.loading_layout, this);
        mLoadingContainer = view.findViewById(R.id.flLoadingContainer);
        mEmptyContainer = view.findViewById(R.id.flEmptyContainer);
        mErrorContaienr = view.findViewById(R.id.flErrorContainer);
        initLoading();
        initEmpty();
        initError();
        // Setting a click listener, even null, makes the view clickable. The overlay then consumes
        // taps instead of passing them to the content underneath.
        setOnClickListener(null);
    }

    /**
     * Replacing a kit rebuilds its container's view at once. Passing null falls back to the
     * default kit.
     */
    public void setLoadingUIKit(ILoadingUIKit loadingUIKit) {
        this.loadingUIKit = loadingUIKit;
        initLoading();
    }

    public void setEmptyUIKit(IEmptyUIKit emptyUIKit) {
        this.emptyUIKit = emptyUIKit;
        initEmpty();
    }

    public void setErrorUIKit(IErrorUIKit errorUIKit) {
        this.errorUIKit = errorUIKit;
        initError();
    }

    public void setLoadType(LoadType loadType) {
        // The overlay is made visible first. A type that matches no branch leaves it visible with
        // the containers unchanged.
        setVisibility(VISIBLE);
        if (loadType == LOADING) {
            mLoadingContainer.setVisibility(VISIBLE);
            startLoading();
            mEmptyContainer.setVisibility(GONE);
            mErrorContaienr.setVisibility(GONE);
        } else if (EMPTY == loadType) {
            cancelLoading();
            mLoadingContainer.setVisibility(GONE);
            mEmptyContainer.setVisibility(VISIBLE);
            mErrorContaienr.setVisibility(GONE);
        } else if (loadType instanceof Error) {
            cancelLoading();
            mLoadingContainer.setVisibility(GONE);
            mEmptyContainer.setVisibility(GONE);
            mErrorContaienr.setVisibility(VISIBLE);
            // The code is forwarded to the error kit; NET_ERROR, for example, passes DEFAULT.
            errorUIKit.setErrorCode(((Error) loadType).getCode());
        } else if (SHOW_CONTENT == loadType) {
            // The content state hides the whole overlay instead of toggling individual containers.
            cancelLoading();
            showContent();
        }
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public final void initLoading() {
        if (loadingUIKit == null) {
            loadingUIKit = CommonWidgetManager.getLoadingUIKit();
        }
        // The previous kit view is removed before the new one is added, so the container holds
        // only the current kit's view.
        mLoadingContainer.removeAllViews();
        mLoadingContainer.addView(loadingUIKit.createView(getContext()));
    }

    public final void startLoading() {
        if (loadingUIKit != null) {
            loadingUIKit.startLoading();
        }
    }

    public final void cancelLoading() {
        if (loadingUIKit != null) {
            loadingUIKit.stopLoading();
        }
    }

    public final void initEmpty() {
        if (emptyUIKit == null) {
            emptyUIKit = new HSEmptyKit();
        }
        mEmptyContainer.removeAllViews();
        mEmptyContainer.addView(emptyUIKit.createView(getContext()));
        // Applies the stored listener, which is still null if setEmptyListener has not been
        // called.
        emptyUIKit.setOnEmptyActionListener(onEmptyActionListener);
    }

    public final void initError() {
        if (errorUIKit == null) {
            errorUIKit = new HSErrorKit();
        }
        mErrorContaienr.removeAllViews();
        mErrorContaienr.addView(errorUIKit.createView(getContext()));
        errorUIKit.setOnErrorActionListener(onErrorActionListener);
    }

    public void setEmptyListener(final OnClickListener listener) {
        // Wraps the click listener so that the empty kit's action reports this view as the clicked
        // view. It is stored for future kits and pushed to the current one.
        onEmptyActionListener = new IEmptyUIKit.OnEmptyActionListener() {
            @Override
            public void onEmptyAction() {
                if (listener != null) {
                    listener.onClick(HSLoadingView.this);
                }
            }
        };
        if (emptyUIKit != null) {
            emptyUIKit.setOnEmptyActionListener(onEmptyActionListener);
        }
    }

    public void setErrorListener(final OnClickListener listener) {
        onErrorActionListener = new IErrorUIKit.OnErrorActionListener() {
            @Override
            public void onErrorAction() {
                if (listener != null) {
                    listener.onClick(HSLoadingView.this);
                }

            }
        };
        if (errorUIKit != null) {
            errorUIKit.setOnErrorActionListener(onErrorActionListener);
        }
    }

    public static interface LoadType {

    }

    public static class Loading implements LoadType {

        private Loading() {
        }

        /**
         * Holder-class singleton: INSTANCE is created when getInstance first touches
         * InstanceHolder.
         */
        public static Loading getInstance() {
            return InstanceHolder.INSTANCE;
        }

        public static class InstanceHolder {
            public static final Loading INSTANCE = new Loading();
        }
    }

    public static class Empty implements LoadType {
        private Empty() {
        }

        public static Empty getInstance() {
            return InstanceHolder.INSTANCE;
        }

        public static class InstanceHolder {
            public static final Empty INSTANCE = new Empty();
        }
    }

    /**
     * Public constructor, so callers can create errors with their own codes. setLoadType matches
     * them by type, not identity.
     */
    public static class Error implements LoadType {
        public String code;

        public Error(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

    }

    public static class ShowContent implements LoadType {

        private ShowContent() {
        }

        public static ShowContent getInstance() {
            return InstanceHolder.INSTANCE;
        }

        public static class InstanceHolder {
            public static final ShowContent INSTANCE = new ShowContent();
        }
    }

}
