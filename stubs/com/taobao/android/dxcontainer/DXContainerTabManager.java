/** Stand-in for the DinamicX container's DXContainerTabManager: the bound tab pager and the models of its tabs. */
package com.taobao.android.dxcontainer;

import java.util.List;

public class DXContainerTabManager {
    private final DXContainerEngineContext engineContext;
    private DXContainerViewPager viewPager;

    public DXContainerTabManager(DXContainerEngineContext engineContext) {
        this.engineContext = engineContext;
    }

    public DXContainerViewPager getViewPager() {
        return viewPager;
    }

    public void bindViewPager(DXContainerViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /** The model of the tab at index: a child of the bound pager's model, else of the first tabcontent model of the tree. */
    public DXContainerModel getTabModel(int index) {
        DXContainerModel tabContent = viewPager != null ? viewPager.getModel() : null;
        if (tabContent == null && engineContext.getEngine() != null) {
            tabContent = findTabContent(engineContext.getEngine().getCurrentModel());
        }
        if (tabContent == null || tabContent.getChildren() == null
                || index < 0 || index >= tabContent.getChildren().size()) {
            return null;
        }
        return tabContent.getChildren().get(index);
    }

    private static DXContainerModel findTabContent(DXContainerModel model) {
        if (model == null) {
            return null;
        }
        if ("tabcontent".equals(model.getType())) {
            return model;
        }
        List<DXContainerModel> children = model.getChildren();
        if (children != null) {
            for (DXContainerModel child : children) {
                DXContainerModel found = findTabContent(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void release() {
        viewPager = null;
    }
}
