/*
 * Deep-copies widget node subtrees under one runtime context, as a layout does when repeating its
 * children per list item. Each copy first takes the original's parent, then gets a node key and
 * depth from that parent through linkToParent before its children are cloned recursively and
 * added.
 */
package com.taobao.android.dinamicx.widget;

import com.taobao.android.dinamicx.DXRuntimeContext;

import java.util.ArrayList;
import java.util.List;

public class DXLayoutUtil {

	public static void linkToParent(DXWidgetNode contentView) {
		DXWidgetNode parent = contentView.getParent();
		// A node without a parent keeps its key and depth.
		if (parent == null) {
			return;
		}
		// Sets the key from the parent's index and depth, then sets the node's depth one below
		// the parent's.
		contentView.setNodeKey(getNodeKey(parent));
		contentView.setDepth(parent.getDepth() + 1);

		List<DXWidgetNode> children = contentView.getChildren();


		if (children != null) {
			if (children.size() == 0) {
			}
		}
	}

	public static DXWidgetNode cloneNodeTree(DXWidgetNode contentView, DXRuntimeContext ctx) {
		DXWidgetNode clonedView = (DXWidgetNode) contentView.cloneWithContext(ctx, true);
		clonedView.setParent(contentView.getParent());

		DXLayoutUtil.linkToParent(clonedView);

		//循环遍历，重建子树。
		if (contentView.getChildren() != null) {
			// Starts the clone with an empty list, so only the clones made here, all bound to ctx,
			// are added as its children.
			clonedView.children = new ArrayList<>();
			for (int i = 0; i < contentView.getChildCount(); ++i) {
				DXWidgetNode itemNode = cloneNodeTree(contentView.getChild(i), ctx);
				clonedView.addChild(itemNode);
			}
		}
		return clonedView;
	}

	public static DXWidgetNode cloneNodeTreeWithTemplate(DXWidgetNode contentView, DXRuntimeContext ctx, boolean cacheFlag) {
		DXWidgetNode clonedView = (DXWidgetNode) contentView.cloneWithContext(ctx, true);
		clonedView.setParent(contentView.getParent());

		DXLayoutUtil.linkToParent(clonedView);

		//循环遍历，非 template，重建子树。
		if (contentView.getChildren() != null) {
			clonedView.children = new ArrayList<>();
			for (int i = 0; i < contentView.getChildCount(); ++i) {
				DXWidgetNode childWidget = contentView.getChild(i);
				// Template children are built from the context instead of being copied; other
				// children recurse, passing cacheFlag on to addChild.
				if (childWidget instanceof DXTemplateWidgetNode) {
					childWidget = ((DXTemplateWidgetNode) childWidget).createFromContext(ctx);
				} else {
					childWidget = cloneNodeTreeWithTemplate(childWidget, ctx, cacheFlag);
				}

				clonedView.addChild(childWidget, cacheFlag);
			}
		}
		return clonedView;
	}

	public static int getNodeKey(DXWidgetNode widgetNode) {
		if (widgetNode == null) {
			return 0;
		}
		// Shifts the index left by 16 and adds the depth, so index 2 and depth 3 give 131075; a
		// null node gives 0.
		return (widgetNode.getIndex() << 16) + (widgetNode.getDepth());
	}

}
