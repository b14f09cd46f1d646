/*
 * Shows one of three states (a loading indicator, an empty state or an error state) inside a
 * single overlay, or hides the whole overlay when content should show. Each state's view comes
 * from a pluggable kit, taken from CommonWidgetManager unless a custom one is set, and placed as
 * the only child of its own container from the inflated layout. setLoadType turns containers on
 * and off, starts or stops the loading kit, and decides whether the back button shows. Click
 * listeners for the empty and error states are kept in fields so they carry over when a kit is
 * replaced.
 */
package com.talvario.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvario.commonview.interf.IEmptyUIKit;
import com.talvario.commonview.interf.IErrorUIKit;
import com.talvario.commonview.interf.ILoadingUIKit;
import com.taobao.ihomed.ihomed_framework.R;

/**
 * 文件描述:显示加载过程中的弹出框以及其他异常状态时的展示
 */

public class LoadingView extends FrameLayout {

    /**
     * Context from the constructor, used by init to inflate the layout.
     */
    private final Context mContext;

    /**
     * Kit that builds the loading view and is told to start and stop; null until initLoading fills
     * it from CommonWidgetManager.
     */
    private ILoadingUIKit loadingUIKit;

    private IEmptyUIKit emptyUIKit;

    private IErrorUIKit errorUIKit;

    private FrameLayout mLoadingContainer;

    private FrameLayout mEmptyContainer;

    private FrameLayout mErrorContaienr;

    /**
     * Because the layout is inflated with this view as its root, inflate returns this LoadingView
     * itself, and the containers are looked up from it.
     */
    private View mContainer;

    /**
     * Values accepted by setLoadType; any other value just makes the overlay visible and leaves
     * the containers as they were.
     */
    public static final int LOADING = 0;

    public static final int EMPTY = 1;

    public static final int NET_ERROR = 2;

    public static final int SHOW_CONTENT = 3;
    /**
     * Back button from the layout; it may be null if the layout has no btn_back, so every use
     * checks it first.
     */
    public ImageView btn_back;
    /**
     * Read only by setLoadType for the EMPTY and NET_ERROR states; changing it does not update a
     * button that is already shown.
     */
    private boolean needBack;

    /**
     * Adapters built by setEmptyListener and setErrorListener, kept so initEmpty and initError can
     * hand them to a newly set kit.
     */
    private IEmptyUIKit.OnEmptyActionListener onEmptyActionListener;
    private IErrorUIKit.OnErrorActionListener onErrorActionListener;


    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void cancelLoading() {
        if (loadingUIKit != null) {
            loadingUIKit.stopLoading();
        }
    }

    private void init() {
        mContainer = LayoutInflater.from(mContext).inflate(R.layout.loading_layout, this);
        mLoadingContainer = (FrameLayout) mContainer.findViewById(R.id.flLoadingContainer);
        mEmptyContainer = (FrameLayout) mContainer.findViewById(R.id.flEmptyContainer);
        mErrorContaienr = (FrameLayout) mContainer.findViewById(R.id.flErrorContainer);
        // The containers must be found first, since each init method fills its own container.
        initLoading();
        initEmpty();
        initError();
        btn_back = (ImageView) mContainer.findViewById(R.id.btn_back);
        // Setting a null listener still marks the view clickable, so touches on the overlay are
        // consumed instead of reaching views beneath it.
        setOnClickListener(null);
    }

    private void initEmpty() {
        if (emptyUIKit == null) {
            emptyUIKit = CommonWidgetManager.getEmptyUIKit();
        }
        // Clearing first keeps the kit's view the only child, so swapping kits through
        // setEmptyUIKit does not stack views.
        mEmptyContainer.removeAllViews();
        mEmptyContainer.addView(emptyUIKit.createView(getContext()));
        // Re-applies the stored listener, which is still null if setEmptyListener has not been
        // called, so a listener set before a kit change keeps working.
        emptyUIKit.setOnEmptyActionListener(onEmptyActionListener);
    }

    private void initError() {
        if (errorUIKit == null) {
            errorUIKit = CommonWidgetManager.getErrorUIKit();
        }
        mErrorContaienr.removeAllViews();
        mErrorContaienr.addView(errorUIKit.createView(getContext()));
        errorUIKit.setOnErrorActionListener(onErrorActionListener);
    }

    private void initLoading() {
        if (loadingUIKit == null) {
            loadingUIKit = CommonWidgetManager.getLoadingUIKit();
        }
        mLoadingContainer.removeAllViews();
        mLoadingContainer.addView(loadingUIKit.createView(getContext()));
    }

    private void startLoading() {
        if (loadingUIKit != null) {
            loadingUIKit.startLoading();
        }
    }

    public void setBackListener(OnClickListener listener) {
        if (null != btn_back)
            btn_back.setOnClickListener(listener);
    }

    /**
     * Wraps the click listener in a kit callback that reports this LoadingView as the clicked
     * view; a null listener makes the empty action do nothing.
     */
    public void setEmptyListener(final OnClickListener clickListener) {
        this.onEmptyActionListener = new IEmptyUIKit.OnEmptyActionListener() {
            @Override
            public void onEmptyAction() {
                if (clickListener != null) {
                    clickListener.onClick(LoadingView.this);
                }
            }
        };
        if (emptyUIKit != null) {
            emptyUIKit.setOnEmptyActionListener(onEmptyActionListener);
        }
    }

    /**
     * @param emptyUIKit 传入自定义emptyview
     */
    public void setEmptyUIKit(IEmptyUIKit emptyUIKit) {
        this.emptyUIKit = emptyUIKit;
        initEmpty();
    }

    /**
     * Mirrors setEmptyListener for the error kit and its action.
     */
    public void setErrorListener(final OnClickListener clickListener) {
        this.onErrorActionListener = new IErrorUIKit.OnErrorActionListener() {
            @Override
            public void onErrorAction() {
                if (clickListener != null) {
                    clickListener.onClick(LoadingView.this);
                }
            }
        };

        if (errorUIKit != null) {
            errorUIKit.setOnErrorActionListener(onErrorActionListener);
        }
    }

    /**
     * @param errorUIKit 传入自定义errorview
     */
    public void setErrorUIKit(IErrorUIKit errorUIKit) {
        this.errorUIKit = errorUIKit;
        initError();
    }

    /**
     * The overlay is made visible first, so SHOW_CONTENT ends up hidden only because showContent
     * runs after that. For example, setNeedBack(true) then setLoadType(NET_ERROR) stops loading,
     * shows only the error container and shows the back button.
     */
    public void setLoadType(int loadType) {
        setVisibility(VISIBLE);
        switch (loadType) {
            case LOADING:
                mLoadingContainer.setVisibility(VISIBLE);
                // LOADING always hides the back button, whatever needBack holds.
                startLoading();
                mEmptyContainer.setVisibility(GONE);
                mErrorContaienr.setVisibility(GONE);
                if (null != btn_back) {
                    btn_back.setVisibility(GONE);
                }
                break;
            case EMPTY:
                // The other states stop the loading kit so it does not keep running while hidden.
                cancelLoading();
                mLoadingContainer.setVisibility(GONE);
                mEmptyContainer.setVisibility(VISIBLE);
                mErrorContaienr.setVisibility(GONE);
                if (null != btn_back) {
                    if (needBack) {
                        btn_back.setVisibility(VISIBLE);
                    } else {
                        btn_back.setVisibility(GONE);
                    }
                }
                break;

            case NET_ERROR:
                cancelLoading();
                mLoadingContainer.setVisibility(GONE);
                mEmptyContainer.setVisibility(GONE);
                mErrorContaienr.setVisibility(VISIBLE);
                if (null != btn_back) {
                    if (needBack) {
                        btn_back.setVisibility(VISIBLE);
                    } else {
                        btn_back.setVisibility(GONE);
                    }
                }
                break;

            case SHOW_CONTENT:
                cancelLoading();
                // The containers keep their last visibility; only the overlay as a whole is
                // hidden.
                showContent();
                break;
        }


    }

    /**
     * 传入自定义loadingView
     *
     * @param loadingUIKit
     */
    public void setLoadingUIKit(ILoadingUIKit loadingUIKit) {
        // The new kit is not started until the next setLoadType(LOADING).
        this.loadingUIKit = loadingUIKit;
        initLoading();
    }


    public void setNeedBack(boolean needBack) {
        this.needBack = needBack;
    }

    /*显示内容，页面不显示loadingview*/
    public void showContent() {
        // Calling this directly does not stop the loading kit or reset the containers.
        setVisibility(GONE);
    }
}
