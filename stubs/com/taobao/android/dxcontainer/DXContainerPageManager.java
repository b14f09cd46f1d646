/** Stand-in for the DinamicX container's DXContainerPageManager: the engine's page, whose root list shows the root model. */
package com.taobao.android.dxcontainer;

import android.util.SparseArray;
import android.view.ViewGroup;

import com.taobao.android.dxcontainer.life.EngineLifeStateListener;
import com.taobao.android.dxcontainer.life.EngineLoadMoreListener;

public class DXContainerPageManager {
    private final Page currentPage;

    public DXContainerPageManager(DXContainerEngineContext engineContext) {
        this.currentPage = new Page(engineContext);
    }

    public Page getCurrentPage() {
        return currentPage;
    }

    /** The listener and texts are read from the engine when the footer shows; this redraws the list. */
    public void setLoadMore(EngineLoadMoreListener loadMoreListener, SparseArray<String> loadMoreTexts) {
        currentPage.rvManager.notifyDataChanged();
    }

    /** Sets the model as root when there is none, else adds it under the root. */
    public boolean addModel(DXContainerModel model) {
        if (model == null) {
            return false;
        }
        DXContainerModel root = currentPage.getCurrentModel();
        if (root == null) {
            currentPage.setModel(model);
        } else {
            root.addChild(model);
            currentPage.rvManager.notifyDataChanged();
        }
        return true;
    }

    public static class Page {
        private final DXContainerSingleRVManager rvManager;
        private final LifeStateHolder lifeStateHolder = new LifeStateHolder();

        Page(DXContainerEngineContext engineContext) {
            this.rvManager = new DXContainerSingleRVManager(engineContext, -1);
        }

        public void setModel(DXContainerModel model) {
            rvManager.setModel(model);
        }

        public DXContainerModel getCurrentModel() {
            return rvManager.getModel();
        }

        public DXContainerSingleRVManager getRvManager() {
            return rvManager;
        }

        public ViewGroup getRootView() {
            return rvManager.getRecyclerView();
        }

        public int getHeaderHeight() {
            return 0;
        }

        /** Height of the root list, or of the screen before it is laid out. */
        public int getContentHeight() {
            ViewGroup root = getRootView();
            if (root.getHeight() > 0) {
                return root.getHeight();
            }
            return root.getResources().getDisplayMetrics().heightPixels;
        }

        public LifeStateHolder getLifeStateHolder() {
            return lifeStateHolder;
        }

        public void release() {
            rvManager.release();
        }
    }

    public static class LifeStateHolder {
        private EngineLifeStateListener lifeStateListener;

        public void setLifeStateListener(EngineLifeStateListener lifeStateListener) {
            this.lifeStateListener = lifeStateListener;
        }

        public EngineLifeStateListener getLifeStateListener() {
            return lifeStateListener;
        }
    }
}
