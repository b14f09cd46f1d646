/**
 * Stand-in for the Tangram layout engine's PojoGroupBasicAdapter: the list adapter of a page. Each
 * cell of each card (header, cells, footer) is one item; its view comes from the render service
 * whose name is the cell's component type, and binding runs the cell supports around mountView.
 */
package com.tmall.wireless.tangram3.dataparser.concrete;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram3.MVHelper;
import com.tmall.wireless.tangram3.core.protocol.ElementRenderService;
import com.tmall.wireless.tangram3.structure.BaseCell;
import com.tmall.wireless.tangram3.support.CellSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's PojoGroupBasicAdapter, which extends vlayout's VirtualLayoutAdapter and
 * gives each card its own layout helper, this stub is a plain RecyclerView adapter that sets no
 * layout helpers, so card types such as waterfall or sticky get no layout of their own here.
 */
public class PojoGroupBasicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** What the adapter asks of its engine. */
    public interface Host {
        MVHelper mvHelper();

        CellSupport cellSupport();

        ElementRenderService renderService(ComponentInfo componentInfo);
    }

    private final Context context;
    private final Host host;
    private final List<Card> groups = new ArrayList<>();
    private final List<BaseCell> components = new ArrayList<>();
    private final List<ComponentInfo> viewTypes = new ArrayList<>();

    public PojoGroupBasicAdapter(Context context, Host host) {
        this.context = context;
        this.host = host;
    }

    public List<Card> getGroups() {
        return groups;
    }

    public List<BaseCell> getComponents() {
        return components;
    }

    public void setGroups(List<Card> cards) {
        groups.clear();
        appendGroups(cards);
    }

    public void appendGroups(List<Card> cards) {
        groups.addAll(cards);
        refresh();
    }

    public void removeGroup(Card card) {
        if (groups.remove(card)) {
            refresh();
        }
    }

    /** Rebuilds the item list from the cards and redraws. */
    public void refresh() {
        components.clear();
        for (Card card : groups) {
            if (card.header != null) {
                components.add(card.header);
            }
            components.addAll(card.cells);
            if (card.footer != null) {
                components.add(card.footer);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return components.size();
    }

    @Override
    public int getItemViewType(int position) {
        ComponentInfo info = components.get(position).componentInfo;
        int type = viewTypes.indexOf(info);
        if (type < 0) {
            viewTypes.add(info);
            type = viewTypes.size() - 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ComponentInfo info = viewTypes.get(viewType);
        ElementRenderService service = info == null ? null : host.renderService(info);
        View view = service == null ? null : service.createView(context, parent, info);
        return new RecyclerView.ViewHolder(view != null ? view : new Space(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseCell cell = components.get(position);
        View view = holder.itemView;
        host.mvHelper().resolver().register(cell, view);
        ElementRenderService service = cell.componentInfo == null ? null : host.renderService(cell.componentInfo);
        CellSupport support = host.cellSupport();
        try {
            if (support != null) {
                support.bindView(cell, view);
            }
            if (service != null) {
                service.mountView(cell.extras, view);
            }
            if (support != null) {
                support.postBindView(cell, view);
            }
        } catch (Exception e) {
            if (support != null) {
                support.onBindViewException(cell, view, e);
            }
        }
    }
}
