/*
 * Holds an engine's settings, built through the nested Builder and fixed after build because the
 * class has no setters. The identifier is required and the name defaults to it. The page count
 * defaults to 4 in both classes. The Builder has setters for only the load-more view builder, page
 * count and recycler factory. Its other fields keep Java defaults, so refreshMode stays 0, which
 * matches REFRESH_MODE_WITH_ANIMATION in the engine.
 */
package com.taobao.android.dxcontainer;

import androidx.annotation.NonNull;

import com.taobao.android.dxcontainer.loadmore.AbsDXContainerLoadMoreViewBuilder;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreStateText;

public class DXContainerEngineConfig {

    private String identifier;
    private String name;
    private int refreshMode;
    /**
     * This initializer is overwritten by the Builder's value, which also defaults to 4.
     */
    private int pageCount = 4;
    private boolean cacheEnabled;

    /**
     * Null means load-more views are not supported.
     */
    private AbsDXContainerLoadMoreViewBuilder loadMoreViewBuilder = null;//默认不支持
    private IDXContainerItemViewStateChangeListener itemViewStateListener;
    private IDXContainerRecyclerViewInterface recyclerViewFactory;
    private IDXContainerLoadMoreStateText loadMoreStateText;



    public String getIdentifier() {
        return identifier;
    }

    public int getRefreshMode() {
        return refreshMode;
    }

    public IDXContainerItemViewStateChangeListener getItemViewStateListener() {
        return itemViewStateListener;
    }

    public AbsDXContainerLoadMoreViewBuilder getLoadMoreViewBuilder() {
        return loadMoreViewBuilder;
    }

    public int getPageCount() {
        return pageCount;
    }

    public IDXContainerRecyclerViewInterface getRecyclerViewFactory() {
        return recyclerViewFactory;
    }

    public IDXContainerLoadMoreStateText getLoadMoreStateText() {
        return loadMoreStateText;
    }

    public String getName() {
        return name;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    /**
     * Private, so instances come only from Builder.build. Every value is copied from the builder
     * at construction, so builder changes made after build do not affect this config.
     */
    private DXContainerEngineConfig(@NonNull String identifier, Builder builder) {
        this.identifier = identifier;
        this.name = builder.name;
        this.refreshMode = builder.refreshMode;
        this.pageCount = builder.pageCount;
        this.cacheEnabled = builder.cacheEnabled;

        DXContainerPreRenderOption preRenderOption = builder.preRenderOption;

        this.loadMoreViewBuilder = builder.loadMoreViewBuilder;
        this.recyclerViewFactory = builder.recyclerViewFactory;
        this.itemViewStateListener = builder.itemViewStateListener;
        this.loadMoreStateText = builder.loadMoreStateText;





    }





    public static final class Builder {

        private String identifier;
        private String name;
        private int pageCount = 4;
        private AbsDXContainerLoadMoreViewBuilder loadMoreViewBuilder = null;
        private int refreshMode;
        private IDXContainerItemViewStateChangeListener itemViewStateListener;
        private boolean cacheEnabled;
        private IDXContainerRecyclerViewInterface recyclerViewFactory;
        private DXContainerPreRenderOption preRenderOption;

        private IDXContainerLoadMoreStateText loadMoreStateText;





        /**
         * The name starts equal to the identifier, and nothing in the Builder changes it.
         */
        public Builder(String identifier){
            this.identifier = identifier;
            this.name = identifier;
        }






        public DXContainerEngineConfig build() {

            // Each call creates a new config from the builder's current values.
            return new DXContainerEngineConfig(identifier,this);
        }


        public Builder setLoadMoreViewBuilder(AbsDXContainerLoadMoreViewBuilder loadMoreViewBuilder) {
            this.loadMoreViewBuilder = loadMoreViewBuilder;

            return this;
        }

        public Builder setPageCount(int count) {
            this.pageCount = count;
            return this;

        }

        public Builder setRecyclerViewFactory(IDXContainerRecyclerViewInterface recyclerViewFactory) {
            this.recyclerViewFactory = recyclerViewFactory;
            return this;

        }



    }
}
