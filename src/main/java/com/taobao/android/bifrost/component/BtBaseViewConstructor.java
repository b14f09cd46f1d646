/*
 * Base constructor for Dinamic views that react when their item is attached to or detached from
 * the window. setAttributes records the view and params. When a subclass's checkViewState returns
 * true, it also registers the shared subscriber for item view-state events on the context's event
 * center. Each event is matched by identity against the item model in the params' DinamicContext,
 * and matching ATTACHED or DETACHED states are forwarded to the overridable hooks on the main
 * thread.
 */
package com.taobao.android.bifrost.component;

import android.view.View;

import com.taobao.android.bifrost.data.model.node.DataNode;
import com.taobao.android.bifrost.event.EventCenterCluster;
import com.taobao.android.bifrost.event.EventDefs;
import com.taobao.android.bifrost.event.EventResult;
import com.taobao.android.bifrost.event.EventSubscriber;
import com.taobao.android.bifrost.event.ThreadMode;
import com.taobao.android.bifrost.event.ViewStateEvent;
import com.taobao.android.bifrost.event.dinamic.DinamicContext;
import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.bifrost.protocal.core.IImageLoadAdapter;
import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.model.DinamicParams;

import java.util.ArrayList;
import java.util.Map;

public class BtBaseViewConstructor extends DinamicViewAdvancedConstructor {
    /**
     * The last view and params passed to setAttributes; the subscriber needs both and ignores
     * events until they are set.
     */
    private View mView;
    private DinamicParams mDinamicParams;

    /**
     * 同步卡片组件属性
     * @param view       当前view(由ViewTypeProvider 返回的view)
     * @param attributes 当前节点属性
     * @param keys       节点属性对应的键数组
     * @param params     布局构造上下文
     */
    @Override
    public void setAttributes(View view,
                              Map<String, Object> attributes,
                              final ArrayList<String> keys,
                              DinamicParams params) {
        super.setAttributes(view, attributes, keys, params);
        mView = view;
        mDinamicParams = params;
        //如果checkViewState返回true,就注册订阅view状态
        if(checkViewState()){
            // Registration happens on every setAttributes call, and the same subscriber instance
            // is passed each time.
            EventCenterCluster.getInstance(view.getContext()).register(EventDefs.EVENT_ID_ITEM_VIEW_STATE, subscriber);
        }
    }

    /**
     * 根据item node model 和 params.dinamicContext参数中的node model对比，筛选出目标view
     */
    private boolean isTargetView(DataNode.ComponentItem mItemModel, DinamicParams dinamicParams) {
        // Uses reference equality rather than equals, so only the exact node object held by this
        // view's context counts; a null item, params or context yields false.
        return mItemModel != null
                && dinamicParams != null
                && dinamicParams.getDinamicContext() != null
                ? mItemModel == ((DinamicContext) dinamicParams.getDinamicContext()).item
                : false;
    }

    /**
     * 获取图片加载的适配器
     */
    protected IImageLoadAdapter getImageLoad() {
        return Protocal.getImageLoad();
    }

    EventSubscriber subscriber = new EventSubscriber<ViewStateEvent>() {
        @Override
        public EventResult handleEvent(ViewStateEvent event) {
            // A null result means the event was not handled, which is the case before
            // setAttributes has run.
            if(mView == null || mDinamicParams == null){
                return null;
            }
            //通过中间层 进行有效过滤
            if(!isTargetView(event.mItemModel, mDinamicParams)){
                return null;
            }

            EventResult result;
            //如果view状态是attach
            if (event.mCurState == ViewStateEvent.State.ATTACHED) {
                onViewAttachedToWindow(mView);
                result = EventResult.SUCCESS;
                //如果view状态是detach
            } else if (event.mCurState == ViewStateEvent.State.DETACHED) {
                onViewDetachedFromWindow(mView);
                result = EventResult.SUCCESS;
            } else {
                // Any state other than ATTACHED or DETACHED is reported as FAILURE and no hook
                // runs.
                result = EventResult.FAILURE;
            }
            return result;
        }

        @Override
        public ThreadMode getThreadMode() {
            // Delivery on the main thread lets the hooks work with the view directly.
            return ThreadMode.MainThread;
        }
    };

    /**
     * view从window上脱离
     */
    public void onViewDetachedFromWindow(View view) {}

    /**
     * view被添加到window上
     */
    public void onViewAttachedToWindow(View view) {}

    /**
     * 检查当前view状态是否被订阅
     */
    public boolean checkViewState(){
        // Defaults to false, so subclasses opt in by overriding it, as CMYVideoViewConstructor
        // does.
        return false;
    }
}
