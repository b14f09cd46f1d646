/*
 * Hands out one shared PageFactoryProxy, created when InstanceHolder is first loaded on the first
 * getInstance call. Also supplies default page types whose lifecycle callback ignores every event.
 */
package com.taobao.monitor.procedure;

import androidx.annotation.NonNull;

import java.util.Map;

public class PageFactoryProxy implements IPageFactory {

    public static PageFactoryProxy getInstance(){
        return InstanceHolder.instance;
    }

    public void setFactory(IPageFactory factory){

    }

    private static class InstanceHolder{
        private static final PageFactoryProxy instance = new PageFactoryProxy();
    }

    public static class DefaultPageLifecycleCallback implements IPage.PageLifecycleCallback{

        @Override
        public void onPageEvent(String bizName, String bizValue, Map<String, Object> params) {

        }

        @Override
        public void onPageAppear() {

        }

        @Override
        public void onPageDisappear() {

        }

        @Override
        public void onPageDestroy() {

        }
    }

    public static class DefaultPage implements IPage{

        /**
         * Static, so all DefaultPage instances return the same callback object; it holds no state,
         * so sharing it does not change behavior.
         */
        private static final DefaultPageLifecycleCallback callback = new DefaultPageLifecycleCallback();

        @NonNull
        @Override
        public PageLifecycleCallback getPageLifecycleCallback() {
            return callback;
        }
    }

}
