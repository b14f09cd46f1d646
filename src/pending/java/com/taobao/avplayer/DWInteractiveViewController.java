/*
 * Builds the interactive layer over a video: a DWInteractiveView container, an optional mid-video
 * controller, and front and back cover managers whose views are added full-size to the container's
 * outer layer. Each child is registered as a lifecycle listener, and onLifecycleChanged passes
 * every lifecycle event to them in registration order. initView must run before init, because init
 * attaches views to the container it creates. destroy clears the listener list and then tears down
 * each child.
 */
package com.taobao.avplayer;

import android.view.View;
import android.widget.FrameLayout;

import com.taobao.avplayer.common.IDWLifecycleListener;
import com.taobao.avplayer.interactivelifecycle.backcover.DWBackCoverManager;
import com.taobao.avplayer.interactivelifecycle.display.DWInteractiveView;
import com.taobao.avplayer.interactivelifecycle.display.DWMidVideoController;
import com.taobao.avplayer.interactivelifecycle.frontcover.DWFrontCoverManager;

import java.util.ArrayList;

/**
 * 交互式配置项View
 *
 */
class DWInteractiveViewController implements IDWLifecycleListener{


    DWContext mDWContext;

    //mid的view顶层容器
    private DWInteractiveView mInteractiveParentView;

    //生命周期的监听
    private ArrayList<IDWLifecycleListener> mDWLifecycleListeners;

    //交互区域的控制器
    private DWMidVideoController mMidVideoController;

    //前贴片的控制器
    private DWFrontCoverManager mDWFrontCoverManager;

    //后贴片的控制器
    private DWBackCoverManager mDWBackCoverManager;

    DWInteractiveViewController(DWContext dwContext){
        mDWContext = dwContext;
        mDWLifecycleListeners = new ArrayList<>();
        initView();
        init();
    }

    public View getView(){
        return mInteractiveParentView.getView();
    }

    /**
     * 交互式区域的显示或隐藏,由Controller控制
     * @param isShow true 为显示
     */
    public  void showOrHideInteractive(final boolean isShow){
        if(mMidVideoController != null) {
            mMidVideoController.showOrHideInteractive(isShow);
        }
    }


    private void initView(){
        mInteractiveParentView = new DWInteractiveView(mDWContext);
    }

    private void init(){
        // The mid controller exists only when an interactive id is set (not -1). Without it,
        // showOrHideInteractive and updateFrame do nothing.
        if(mDWContext.mInteractiveId != -1) {
            mMidVideoController = new DWMidVideoController(mDWContext,mInteractiveParentView);
            registerLifecycle(mMidVideoController);
        }

        mDWFrontCoverManager = new DWFrontCoverManager(mDWContext);
        registerLifecycle(mDWFrontCoverManager);
        mInteractiveParentView.addView2Outside(mDWFrontCoverManager.getView(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

        mDWBackCoverManager = new DWBackCoverManager(mDWContext);
        registerLifecycle(mDWBackCoverManager);
        mInteractiveParentView.addView2Outside(mDWBackCoverManager.getView(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));

    }

    private void registerLifecycle(IDWLifecycleListener lifecycleListener){
        // A listener that is already registered is ignored, so each one receives a given event
        // only once.
        if(!mDWLifecycleListeners.contains(lifecycleListener)) {
            mDWLifecycleListeners.add(lifecycleListener);
        }
    }

    @Override
    public void onLifecycleChanged(DWLifecycleType dwLifecycle) {
        for(IDWLifecycleListener lifecycleListener:mDWLifecycleListeners){
            lifecycleListener.onLifecycleChanged(dwLifecycle);
        }
    }

    public void destroy() {
        if(mDWLifecycleListeners != null) {
            // The listeners are cleared first, so lifecycle events that arrive later reach no
            // child. Only the mid controller is set to null afterwards.
            mDWLifecycleListeners.clear();
        }
        if(mMidVideoController != null) {
            mMidVideoController.destroy();
            mMidVideoController = null;
        }
        if(mDWBackCoverManager != null) {
            mDWBackCoverManager.destory();
        }
        if(mDWFrontCoverManager != null) {
            mDWFrontCoverManager.destory();
        }
    }

    public void updateFrame() {
        if(mMidVideoController != null) {
            mMidVideoController.updateFrame();
        }
    }

}
