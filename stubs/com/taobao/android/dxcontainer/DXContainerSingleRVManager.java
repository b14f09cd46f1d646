/** Stand-in for the DinamicX container's DXContainerSingleRVManager: one list of the container; its adapter shows the leaf models of a tree through the registered renders, with a load-more footer. */
package com.taobao.android.dxcontainer;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.dxcontainer.adapter.DXContainerBaseLayoutManager;
import com.taobao.android.dxcontainer.life.EngineLifeStateListener;
import com.taobao.android.dxcontainer.life.EngineLoadMoreListener;
import com.taobao.android.dxcontainer.life.EngineMainLoadMoreListener;
import com.taobao.android.dxcontainer.life.EngineTabLoadMoreListener;
import com.taobao.android.dxcontainer.life.EngineWholeLifeStateListener;
import com.taobao.android.dxcontainer.loadmore.AbsDXContainerLoadMoreViewBuilder;
import com.taobao.android.dxcontainer.loadmore.DXContainerDefaultLoadMoreView;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreController;
import com.taobao.android.dxcontainer.loadmore.IDXContainerLoadMoreView;
import com.taobao.android.dxcontainer.render.IDXContainerRender;
import com.taobao.android.dxcontainer.render.TabContentRender;
import com.taobao.android.dxcontainer.utils.DXContainerLoadMoreModelUtils;
import com.taobao.android.dxcontainer.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DXContainerSingleRVManager {
    /** Render name of the load-more footer. */
    public static final String LOAD_MORE_RENDER = "LoadMoreRender";

    private final DXContainerEngineContext engineContext;
    private final DXContainerRecyclerViewOption option;
    private final Adapter adapter = new Adapter();
    private final LayoutHelperManager layoutHelperManager = new LayoutHelperManager();
    private final PositionManager positionManager = new PositionManager();
    private final DXContainerModel loadMoreModel = new DXContainerModel();
    private RecyclerView recyclerView;
    private DXContainerModel rootModel;
    private boolean notifyEnabled = true;

    public DXContainerSingleRVManager(DXContainerEngineContext engineContext, int tabIndex) {
        this.engineContext = engineContext;
        this.option = new DXContainerRecyclerViewOption();
        this.option.tabIndex = tabIndex;
        loadMoreModel.setContainerType(LOAD_MORE_RENDER);
        DXContainerLoadMoreModelUtils.setState(loadMoreModel, 0, null);
    }

    public void setModel(DXContainerModel model) {
        this.rootModel = model;
        notifyDataChanged();
    }

    public DXContainerModel getModel() {
        return rootModel;
    }

    public RecyclerView getRecyclerView() {
        if (recyclerView == null) {
            IDXContainerRecyclerViewInterface factory = engineContext.config != null
                    ? engineContext.config.getRecyclerViewFactory() : null;
            if (factory == null) {
                factory = DXContainerGlobalCenter.recyclerViewFactory;
            }
            if (factory != null) {
                recyclerView = factory.createRecyclerView(engineContext.getContext(), option);
            }
            if (recyclerView == null) {
                recyclerView = new RecyclerView(engineContext.getContext());
            }
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new DXContainerBaseLayoutManager(engineContext.getContext()));
            }
            recyclerView.setAdapter(adapter);
            engineContext.getExposeManager().addRecyclerView(recyclerView);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    engineContext.getExposeManager().c(rv);
                }
            });
        }
        return recyclerView;
    }

    public LayoutHelperManager getLayoutHelperManager() {
        return layoutHelperManager;
    }

    public PositionManager getPositionManager() {
        return positionManager;
    }

    public void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
    }

    public void insertRange(int position, int count) {
        adapter.rebuild();
        if (notifyEnabled && position >= 0) {
            adapter.notifyItemRangeInserted(position, count);
        } else if (notifyEnabled) {
            adapter.notifyDataSetChanged();
        }
    }

    public void removeRange(int position, int count) {
        adapter.rebuild();
        if (notifyEnabled && position >= 0) {
            adapter.notifyItemRangeRemoved(position, count);
        } else if (notifyEnabled) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshRange(int position, int count) {
        notifyRangeChanged(position, count);
    }

    public void notifyRangeChanged(int position, int count) {
        if (notifyEnabled && position >= 0) {
            adapter.notifyItemRangeChanged(position, count);
        }
    }

    public void notifyDataChanged() {
        adapter.rebuild();
        adapter.notifyDataSetChanged();
    }

    public void release() {
        rootModel = null;
        adapter.rebuild();
        adapter.notifyDataSetChanged();
    }

    /** Collects the leaves of the tree; a tabcontent model is one leaf (its pager shows its children). */
    private void collect(DXContainerModel model, List<DXContainerModel> out) {
        if (model == null) {
            return;
        }
        model.setRvManager(this);
        model.setEngine(engineContext.getEngine());
        List<DXContainerModel> children = model.getChildren();
        if ("tabcontent".equals(model.getType()) || children == null || children.isEmpty()) {
            if (model != rootModel || children == null) {
                out.add(model);
            }
            return;
        }
        for (DXContainerModel child : children) {
            if (child != null && child.getParent() == null) {
                child.setParent(model);
            }
            collect(child, out);
        }
    }

    private EngineLoadMoreListener loadMoreListener() {
        DXContainerEngine engine = engineContext.getEngine();
        EngineLoadMoreListener listener = engine == null ? null : engine.getLoadMoreListener();
        return listener != null && listener.a() ? listener : null;
    }

    private String loadMoreText(int state) {
        DXContainerEngine engine = engineContext.getEngine();
        SparseArray<String> texts = engine == null ? null : engine.getLoadMoreTexts();
        if (texts == null) {
            return null;
        }
        // texts: 0 loading, 1 failed, 2 empty, 3 no more; footer states: 1 loading, 2 no more, 3 failed
        switch (state) {
            case 1:
                return texts.get(0);
            case 2:
                return texts.get(3);
            case 3:
                return texts.get(1);
            default:
                return null;
        }
    }

    /** Sets the footer state (0 hidden, 1 loading, 2 no more, 3 failed). */
    private final IDXContainerLoadMoreController controller = new IDXContainerLoadMoreController() {
        @Override
        public void a(int state) {
            DXContainerLoadMoreModelUtils.setState(loadMoreModel, state, loadMoreText(state));
            int position = adapter.items.indexOf(loadMoreModel);
            if (position >= 0 && recyclerView != null) {
                recyclerView.post(() -> adapter.notifyItemChanged(position));
            }
        }
    };

    private void onFooterShown() {
        EngineLoadMoreListener listener = loadMoreListener();
        int state = DXContainerLoadMoreModelUtils.b(loadMoreModel);
        if (listener == null || state == 1 || state == 2) {
            return;
        }
        boolean hasMore;
        if (listener instanceof EngineTabLoadMoreListener && option.tabIndex >= 0) {
            hasMore = ((EngineTabLoadMoreListener) listener).b(option.tabIndex);
        } else if (listener instanceof EngineMainLoadMoreListener) {
            hasMore = ((EngineMainLoadMoreListener) listener).d();
        } else {
            return;
        }
        if (!hasMore) {
            controller.a(2);
            return;
        }
        DXContainerLoadMoreModelUtils.setState(loadMoreModel, 1, loadMoreText(1));
        if (listener instanceof EngineTabLoadMoreListener && option.tabIndex >= 0) {
            ((EngineTabLoadMoreListener) listener).c(option.tabIndex, controller);
        } else {
            ((EngineMainLoadMoreListener) listener).e(controller);
        }
    }

    public class LayoutHelperManager {
        public List<LayoutHelper> getLayoutHelpers() {
            if (recyclerView != null && recyclerView.getLayoutManager() instanceof DXContainerBaseLayoutManager) {
                return ((DXContainerBaseLayoutManager) recyclerView.getLayoutManager()).h0();
            }
            return Collections.emptyList();
        }
    }

    public class PositionManager {
        /** Adapter position of the model with this id, or of its first leaf; -1 when not shown. */
        public int findPosition(String modelId) {
            if (modelId == null) {
                return -1;
            }
            adapter.rebuild();
            for (int i = 0; i < adapter.items.size(); i++) {
                for (DXContainerModel m = adapter.items.get(i); m != null; m = m.getParent()) {
                    if (modelId.equals(m.getModelId())) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }

    public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<DXContainerModel> items = new ArrayList<>();
        private final List<String> viewTypes = new ArrayList<>();

        void rebuild() {
            items.clear();
            collect(rootModel, items);
            if (loadMoreListener() != null && !items.isEmpty()) {
                items.add(loadMoreModel);
            }
        }

        public DXContainerModel getItem(int position) {
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            String type = String.valueOf(renderName(items.get(position)));
            int index = viewTypes.indexOf(type);
            if (index < 0) {
                viewTypes.add(type);
                index = viewTypes.size() - 1;
            }
            return index;
        }

        /** tabcontent models draw as a tab pager, others with the render their container type names. */
        private String renderName(DXContainerModel model) {
            return "tabcontent".equals(model.getType()) ? TabContentRender.RENDER_TYPE : model.getContainerType();
        }

        private IDXContainerRender render(String type) {
            return engineContext.getRenderManager().getRender(type);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            String type = viewTypes.get(viewType);
            IDXContainerRender render = render(type);
            View view = null;
            if (render != null) {
                view = render.createView(parent, type, type);
            } else if (LOAD_MORE_RENDER.equals(type)) {
                AbsDXContainerLoadMoreViewBuilder builder = engineContext.config == null
                        ? null : engineContext.config.getLoadMoreViewBuilder();
                IDXContainerLoadMoreView loadMoreView = builder == null ? null : builder.a(parent.getContext());
                view = loadMoreView instanceof View ? (View) loadMoreView
                        : new DXContainerDefaultLoadMoreView(parent.getContext());
            }
            if (view == null) {
                view = new FrameLayout(parent.getContext());
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DXContainerModel model = items.get(position);
            View view = holder.itemView;
            IDXContainerRender render = render(renderName(model));
            if (render != null) {
                render.renderView(model, view, position);
            } else if (view instanceof IDXContainerLoadMoreView && model == loadMoreModel) {
                ((IDXContainerLoadMoreView) view).setViewState(DXContainerLoadMoreModelUtils.c(model),
                        DXContainerLoadMoreModelUtils.b(model));
            }
            DXContainerEngine engine = engineContext.getEngine();
            EngineLifeStateListener lifeStateListener = engine == null ? null : engine.getLifeStateListener();
            if (lifeStateListener instanceof EngineWholeLifeStateListener && model != loadMoreModel) {
                ((EngineWholeLifeStateListener) lifeStateListener).d(view, position, model, "bind");
            }
            if (model == loadMoreModel) {
                onFooterShown();
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            DXContainerModel model = getItem(holder.getBindingAdapterPosition());
            DXContainerEngine engine = engineContext.getEngine();
            EngineLifeStateListener lifeStateListener = engine == null ? null : engine.getLifeStateListener();
            if (model != null && model != loadMoreModel && lifeStateListener instanceof EngineWholeLifeStateListener) {
                ((EngineWholeLifeStateListener) lifeStateListener).a(holder.itemView,
                        holder.getBindingAdapterPosition(), model, "appear", 0);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            DXContainerModel model = getItem(holder.getBindingAdapterPosition());
            DXContainerEngine engine = engineContext.getEngine();
            EngineLifeStateListener lifeStateListener = engine == null ? null : engine.getLifeStateListener();
            if (model != null && model != loadMoreModel && lifeStateListener instanceof EngineWholeLifeStateListener) {
                ((EngineWholeLifeStateListener) lifeStateListener).f(holder.itemView,
                        holder.getBindingAdapterPosition(), model, "disappear", 0);
            }
        }
    }
}
