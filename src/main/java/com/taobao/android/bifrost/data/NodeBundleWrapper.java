/*
 * Wraps a NodeBundle to give callers its page node, its component list, and the Dinamic templates
 * built from those components. Removal works directly on the bundle's own component list, so
 * changes show through getComponents and getNodeBundle.
 */
package com.taobao.android.bifrost.data;

import com.taobao.android.bifrost.data.model.node.DataNode;
import com.taobao.android.bifrost.data.model.node.NodeBundle;
import com.taobao.android.bifrost.data.model.node.PageNode;
import com.taobao.android.dinamic.tempate.DinamicTemplate;

import java.util.ArrayList;

public class NodeBundleWrapper {
    private NodeBundle nodeBundle;

    public NodeBundleWrapper(NodeBundle nodeBundle) {
        this.nodeBundle = nodeBundle;
    }

    public NodeBundle getNodeBundle() {
        return nodeBundle;
    }

    public PageNode getPageNode() {
        return nodeBundle.pageNode;
    }

    /**
     * A new list is built on each call. Components without a template are skipped, so indices may
     * not line up with getComponents.
     */
    public ArrayList<DinamicTemplate> getTemplates() {
        ArrayList<DinamicTemplate> templates = new ArrayList<>();
        for (DataNode.ComponentItem component : nodeBundle.dataNode.componentItems) {
            if (component.template != null) {
                templates.add(component.template.transfer2DinamicTemplate());
            }
        }
        return templates;
    }

    public ArrayList<DataNode.ComponentItem> getComponents() {
        return nodeBundle.dataNode.componentItems;
    }

    /**
     * Out-of-range positions are ignored silently rather than throwing.
     */
    public void remove(int position) {
        if (!isPositionValid(position)) {
            return;
        }
        getComponents().remove(position);
    }

    private boolean isPositionValid(int position) {
        return position >= 0 && position < getComponents().size();
    }
}
