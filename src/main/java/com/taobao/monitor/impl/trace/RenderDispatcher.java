/*
 * Fans page render events out to PageRenderStandard listeners via AbsDispatcher's forEachListener.
 * Each of the five dispatch methods captures its arguments in an anonymous ListenerCaller and
 * forwards them unchanged to the matching callback. Together they cover render start, sampled
 * frame counts, smoothness stats, the first drawn frame and render end.
 */
package com.taobao.monitor.impl.trace;

import com.taobao.monitor.annotation.UnsafeMethod;
import com.taobao.monitor.impl.processor.custom.Page;

public class RenderDispatcher extends AbsDispatcher<RenderDispatcher.PageRenderStandard> {

    /**
     * releaseTime arrives in the callback's parameter named time.
     */
    @UnsafeMethod
    public void dispatchRenderStart(Page page,long releaseTime){
        forEachListener(new ListenerCaller<PageRenderStandard>() {
            @Override
            public void callListener(PageRenderStandard listener) {
                listener.onRenderStart(page,releaseTime);
            }
        });
    }

    /**
     * The int frame count is delivered through the parameter the interface names time.
     */
    @UnsafeMethod
    public void dispatchRenderFrames(Page page, int frames){
        forEachListener(new ListenerCaller<PageRenderStandard>() {
            @Override
            public void callListener(PageRenderStandard listener) {
                listener.onRenderFrames(page,frames);
            }
        });
    }

    /**
     * stats and frameTime keep their order, landing in the callback's time and frameTime
     * parameters.
     */
    @UnsafeMethod
    public void dispatchRenderFrameStats(Page page,float stats, long frameTime){
        forEachListener(new ListenerCaller<PageRenderStandard>() {
            @Override
            public void callListener(PageRenderStandard listener) {
                listener.onRenderFrameStats(page,stats,frameTime);
            }
        });
    }

    @UnsafeMethod
    public void dispatchRenderEnd(Page page,long time){
        forEachListener(new ListenerCaller<PageRenderStandard>() {
            @Override
            public void callListener(PageRenderStandard listener) {
                listener.onRenderEnd(page,time);
            }
        });
    }

    /**
     * The interface lists onRenderFirstFrame before onRenderEnd, but this class enforces no order
     * between the two; callers decide when each is dispatched.
     */
    @UnsafeMethod
    public void dispatchRenderFirstFrame(Page page,long time){
        forEachListener(new ListenerCaller<PageRenderStandard>() {
            @Override
            public void callListener(PageRenderStandard listener) {
                listener.onRenderFirstFrame(page,time);
            }
        });
    }

    public interface PageRenderStandard {

        /**
         * 渲染开始
         */
        void onRenderStart(Page page,long time);

        /**
         * 上报抽帧的数据
         */
        void onRenderFrames(Page page, int time);

        /**
         * 流畅度数据
         */
        void onRenderFrameStats(Page page, float time, long frameTime);

        /**
         * 第一帧绘制完成
         */
        void onRenderFirstFrame(Page page, long time);

        /**
         * 渲染结束
         */
        void onRenderEnd(Page page,long time);
    }



}
