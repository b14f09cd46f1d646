/*
 * A frame layout that shows a loading, empty, error or registered custom state, and hides itself
 * entirely in the normal state. init builds four child frames in a fixed order: the custom-state
 * holder, then loading, empty and error, using UI kits from CommonWidgetManager. setState toggles
 * their visibility and starts or stops the loading kit. A retry tap on the empty or error page
 * switches to loading and then calls the InnerErrorListener. A custom view registered for the same
 * state is applied after the built-in handling and overrides it.
 */
package com.talvario.designerdxc.core.commonstate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.commonview.CommonWidgetManager;
import com.talvario.commonview.interf.IEmptyUIKit;
import com.talvario.commonview.interf.IErrorUIKit;
import com.talvario.commonview.interf.ILoadingUIKit;
import com.talvario.designerdxc.core.interfaces.IStateViewProvider;
import com.talvario.designerdxc.core.interfaces.InnerErrorListener;

import java.util.List;

public class TalvarioCommonStateView extends FrameLayout {
    public static final String STATE_NORMAL = "normal";
    public static final String STATE_EMPTY = "empty";
    public static final String STATE_LOADING = "loading";
    public static final String STATE_ERROR = "error";

    /**
     * Only compared in setStateViewProvider to decide whether to rebuild; nothing else here reads
     * it.
     */
    private IStateViewProvider provider;
    private InnerErrorListener errorListener;

    private FrameLayout stateViewContainer;
    private FrameLayout loadingContainer;
    private FrameLayout emptyContainer;
    private FrameLayout errorContainer;
    /**
     * Custom state views searched on each setState call; the list passed to registerViewmap is
     * stored by reference.
     */
    private List<ICommonStateView> stateViewList;

    /**
     * Each kit is fetched only while null, so a rebuild through init reuses the same kit and calls
     * createView on it again.
     */
    private ILoadingUIKit loadingUIKit;
    private IErrorUIKit errorUIKit;
    private IEmptyUIKit emptyUIKit;


    public TalvarioCommonStateView(@NonNull Context context) {
        this(context, null);
    }

    public TalvarioCommonStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalvarioCommonStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Clearing first lets init run again from setStateViewProvider without stacking duplicate
        // children.
        removeAllViews();
        // Added first, so the custom-state holder is drawn beneath the frames added after it.
        initStateViewContainer();
        initLoading();
        initEmpty();
        initError();
    }

    private void initEmpty() {
        emptyContainer = new FrameLayout(getContext());
        if(emptyUIKit == null){
            emptyUIKit = CommonWidgetManager.getEmptyUIKit();
        }
        emptyContainer.addView(emptyUIKit.createView(getContext()));
        emptyUIKit.setOnEmptyActionListener(new IEmptyUIKit.OnEmptyActionListener() {
            @Override
            public void onEmptyAction() {
                // With no error listener, a retry tap does nothing, not even switch to loading.
                if (errorListener != null) {
                    // The state switches to loading before the listener runs, so a state the
                    // listener sets synchronously takes effect last.
                    setState(TalvarioCommonStateView.STATE_LOADING);
                    errorListener.onError();
                }
            }
        });
        emptyContainer.setVisibility(View.GONE);
        addView(emptyContainer);
    }

    private void initError() {
        errorContainer = new FrameLayout(getContext());
        if(errorUIKit == null){
            errorUIKit = CommonWidgetManager.getErrorUIKit();
        }
        errorContainer.addView(errorUIKit.createView(getContext()));
        //错误页点击刷新事件处理
        errorUIKit.setOnErrorActionListener(new IErrorUIKit.OnErrorActionListener() {
            @Override
            public void onErrorAction() {
                if (errorListener != null) {
                    setState(TalvarioCommonStateView.STATE_LOADING);
                    errorListener.onError();
                }
            }
        });
        errorContainer.setVisibility(View.GONE);
        addView(errorContainer);
    }

    private void initLoading() {
        loadingContainer = new FrameLayout(getContext());
        if(loadingUIKit == null){
            loadingUIKit = CommonWidgetManager.getLoadingUIKit();
        }
        loadingContainer.addView(loadingUIKit.createView(getContext()));
        // Unlike empty and error, the loading frame stays visible, so a fresh view shows it
        // without starting the kit until setState is called.
        addView(loadingContainer);
    }

    private void startLoading() {
        if (loadingUIKit != null) {
            loadingUIKit.startLoading();
        }
    }

    private void stopLoading() {
        if (loadingUIKit != null) {
            loadingUIKit.stopLoading();
        }
    }

    public void initStateViewContainer() {
        stateViewContainer = new FrameLayout(getContext());
        addView(stateViewContainer);
    }

    public void registerViewmap(List<ICommonStateView> stateViewList) {
        this.stateViewList = stateViewList;
    }


    public void setOnErrorListener(InnerErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * 设置状态
     */
    public void setState(String state) {
        // A null state throws a NullPointerException here. An unknown state changes nothing in
        // this switch but can still match a custom view below.
        switch (state) {
            case STATE_NORMAL:
                // Only this view is hidden; its child frames keep their previous visibility.
                setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.GONE);
                stopLoading();
                emptyContainer.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
                stateViewContainer.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.GONE);
                stopLoading();
                emptyContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.VISIBLE);
                stateViewContainer.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.VISIBLE);
                startLoading();
                emptyContainer.setVisibility(View.GONE);
                errorContainer.setVisibility(View.GONE);
                stateViewContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        //根据渲染注册表，获取渲染
        if (!TextUtils.isEmpty(state) && stateViewList != null && !stateViewList.isEmpty()) {
            for (int i = 0; i < stateViewList.size(); i++) {
                ICommonStateView stateView = stateViewList.get(i);
                if (stateView != null && state.equals(stateView.getState())) {
                    setVisibility(View.VISIBLE);
                    loadingContainer.setVisibility(View.GONE);
                    stopLoading();
                    emptyContainer.setVisibility(View.GONE);
                    errorContainer.setVisibility(View.GONE);
                    stateViewContainer.setVisibility(View.VISIBLE);
                    // Clearing first keeps one custom view in the holder; a new view is created on
                    // every matching setState call.
                    stateViewContainer.removeAllViews();
                    stateViewContainer.addView(stateView.createView(getContext()));
                }
            }
        }
    }

    public void setStateViewProvider(IStateViewProvider stateViewProvider) {
        // Reference comparison. A different provider rebuilds every child frame, so the shown
        // state is reset to the initial loading layout until setState runs again.
        if (provider != stateViewProvider) {
            provider = stateViewProvider;
            init();
        }
    }


}
