/*
 * Binds one row of the space-tag popup, where a row is a map from parent tag name to that parent's
 * child tags. The parent names fill a four-column grid of ParentTagHolder views. When the popup's
 * currentName is a key of this row, a horizontal strip of ChildTagHolder views lists its children;
 * otherwise the strip is hidden. Every row is rebound whenever a parent or child is tapped, so
 * only the row that holds the selected parent shows its children.
 */
package com.talvario.android.contribution.publish.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.model.ContributionSpaceTag;
import com.talvario.commonview.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class GroupHolder extends SimpleRecyclerAdapter.BaseSimpleDataView<Map<String, List<ContributionSpaceTag>>> {

    GroupHolder(SpaceTagSelectPop pop, int layoutId) {
        super(layoutId);
        this.pop = pop;
    }

    final SpaceTagSelectPop pop;

    @Override
    public void inflateView(ViewGroup parent) {
        super.inflateView(parent);
        parentList = (RecyclerView) findView(R.id.parentList);
        childList = (RecyclerView) findView(R.id.childrenList);
        childrenContainer = findView(R.id.childrenContainer);

    }

    RecyclerView parentList;
    RecyclerView childList;
    View childrenContainer;

    @Override
    public void bindData(final Map<String, List<ContributionSpaceTag>> stringListMap) {
        // Parent names keep the map's own iteration order, and a fresh adapter is built on each
        // bind.
        SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter<String>(new ArrayList<>(stringListMap.keySet()),
                () -> new ParentTagHolder(GroupHolder.this, R.layout.item_spacetag_parent));
        parentList.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        parentList.setAdapter(adapter);
        // The get check covers a currentName that belongs to another row, which leaves this row's
        // strip hidden.
        if (pop.currentName != null && stringListMap.get(pop.currentName) != null) {
            childrenContainer.setVisibility(View.VISIBLE);
            SimpleRecyclerAdapter childAdapter = new SimpleRecyclerAdapter<ContributionSpaceTag>(stringListMap.get(pop.currentName),
                    () -> new ChildTagHolder(GroupHolder.this, R.layout.item_spacetag_child));
            childList.setLayoutManager(new LinearLayoutManager(pop.getContext(), LinearLayoutManager.HORIZONTAL, false));
            childList.setAdapter(childAdapter);
        } else {
            childrenContainer.setVisibility(View.GONE);

        }
    }
}
