/** Stand-in for the DinamicX container's DXContainerViewPager: the pager of a tabcontent model; each tab is a list of its own. */
package com.taobao.android.dxcontainer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one list page for each child of the model it is bound to, and shows each page's
 * RecyclerView through an adapter that first detaches the list from any old parent. It removes the
 * engine's page listener before adding it again, so the listener is never added twice. Each bind
 * ends by passing the pager to engine.bindViewPager.
 */
public class DXContainerViewPager extends ViewPager {
    private final DXContainerEngine engine;
    private final List<DXContainerSingleRVManager> pages = new ArrayList<>();
    private DXContainerModel model;

    public DXContainerViewPager(Context context, DXContainerEngine engine) {
        super(context);
        this.engine = engine;
        setId(View.generateViewId());
    }

    public DXContainerModel getModel() {
        return model;
    }

    /** Shows one list per child of the model and binds this pager to the engine. */
    public void bindData(DXContainerModel model) {
        this.model = model;
        pages.clear();
        List<DXContainerModel> tabs = model == null ? null : model.getChildren();
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                DXContainerSingleRVManager page = new DXContainerSingleRVManager(engine.getEngineContext(), i);
                page.setModel(tabs.get(i));
                pages.add(page);
            }
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                RecyclerView list = pages.get(position).getRecyclerView();
                if (list.getParent() != null) {
                    ((ViewGroup) list.getParent()).removeView(list);
                }
                container.addView(list);
                return list;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (engine.getPageChangeListener() != null) {
            removeOnPageChangeListener(engine.getPageChangeListener());
            addOnPageChangeListener(engine.getPageChangeListener());
        }
        engine.bindViewPager(this);
    }

    public void setTabIndicator(OnPageChangeListener tabIndicatorListener) {
        removeOnPageChangeListener(tabIndicatorListener);
        addOnPageChangeListener(tabIndicatorListener);
    }

    /** The list of the tab at index, or null. */
    public ViewGroup getCurrentPage(int index) {
        return index >= 0 && index < pages.size() ? pages.get(index).getRecyclerView() : null;
    }
}
