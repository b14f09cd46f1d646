/*
 * Lays out child widget nodes and, when list data is set, repeats its children once per list item.
 * expandChildren keeps a snapshot of the original children, then expandListItems binds the
 * originals to item 0 through bindNodeData and clones them through DXLayoutUtil for each later
 * item. Each copy gets its own runtime context holding the item, its index and a variable map with
 * "i" and "listData". Bit 2 of flags marks that list data was set and gates the expansion, while
 * measureSpec and measureChild derive child measure specs from the parent's.
 */
package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.expr_v2.DXExprVar;
import com.taobao.android.dinamicx.model.DXLayoutParamAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DinamicX 布局类型的 Widget, 可按列表数据展开子节点.
 *
 * @see DXWidgetNode
 */
public class DXLayout extends DXWidgetNode {

	/**
	 * Items to expand the children over; set by setListData or applyArrayProperty, both of which
	 * also raise bit 2 of flags.
	 */
	JSONArray listData;

	/**
	 * Set from the int property in applyIntProperty, where only the value 1 means true; copied by
	 * copyFrom.
	 */
	boolean expandFlag;

	/**
	 * Snapshot of the children as they were before the first expansion, taken once while still
	 * null; copyFrom shares the same list with the old node.
	 */
	List<DXWidgetNode> expandedChildren;




	/**
	 * Combines the parent's spec, minus padding floored at zero, with the child's requested
	 * dimension: a non-negative size is always exact, -1 fills the space and -2 wraps it. For
	 * example, an EXACTLY 300 parent with padding 20 and dimension -2 gives size 280 in AT_MOST,
	 * while UNSPECIFIED with -1 gives 280 with mode 0. Any other negative dimension leaves size
	 * and mode at 0.
	 */
	public static int measureSpec(int parentMeasureSpec, int padding, int dimension) {
		int specMode = DXWidgetNode.DXMeasureSpec.getMode(parentMeasureSpec);
		int size = Math.max(0, DXWidgetNode.DXMeasureSpec.getSize(parentMeasureSpec) - padding);
		int resultSize = 0;
		int resultMode = 0;
		switch (specMode) {
			case 0: // UNSPECIFIED
				if (dimension >= 0) {
					resultSize = dimension;
					resultMode = 1073741824;
				} else if (dimension == -1 || dimension == -2) {
					resultSize = size;
				}
				break;
			case Integer.MIN_VALUE: // AT_MOST
				if (dimension >= 0) {
					resultSize = dimension;
					resultMode = 1073741824;
				} else if (dimension == -1 || dimension == -2) {
					resultSize = size;
					resultMode = Integer.MIN_VALUE;
				}
				break;
			case 1073741824: // EXACTLY
				if (dimension >= 0) {
					resultSize = dimension;
					resultMode = 1073741824;
				} else if (dimension == -1) {
					resultSize = size;
					resultMode = 1073741824;
				} else if (dimension == -2) {
					resultSize = size;
					resultMode = Integer.MIN_VALUE;
				}
				break;
		}
		return DXWidgetNode.DXMeasureSpec.makeMeasureSpec(resultSize, resultMode);
	}

	/**
	 * Mode -1 leaves the view untouched and mode 3 marks it important while clearing its
	 * description; otherwise a non-null description is applied, then mode 1 makes it important and
	 * focusable, 2 hides it with its descendants, and any other value makes it not important.
	 */
	@Override
	void applyAccessibility(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			if (importantMode == -1) {
				return;
			}
			if (importantMode == 3) {
				view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
				view.setContentDescription(null);
				return;
			}
			if (contentDescription != null) {
				view.setContentDescription(contentDescription);
			}

			if (importantMode == 1) {
				view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
				view.setFocusable(true);
			} else if (importantMode == 2) {
				view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
			} else {
				view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
			}

		} else {
			//低于API16只清空描述
			view.setContentDescription("");
		}
	}

	/**
	 * 绑定制定列表数据到子节点上.
	 *
	 * @param childNode 要绑定数据的子节点
	 * @param object    列表数据中的某一个数据
	 * @param pos       列表序号
	 */
	protected void bindNodeData(DXWidgetNode childNode, Object object, int pos) {
		// Sets the item, the index and a fresh variable map on this node, then repeats for every
		// descendant, so the whole subtree resolves expressions against the same item while each
		// node owns its own map.
		childNode.getRuntimeContext().setData(object);
		childNode.getRuntimeContext().setIndex(pos);
		Map<String, DXExprVar> m1 = new HashMap<>();
		childNode.getRuntimeContext().setVarMap(m1);
		m1.put("i", DXExprVar.ofInt(pos));
		m1.put("listData", DXExprVar.ofValue(this.getListData()));
		// A parentless node gets this layout as parent, so getParent() is non-null after binding.
		if (childNode.getParent() == null) {
			childNode.setParent(this);
		}

		// Descendants without a parent are attached to their direct parent before recursing, so
		// the bound subtree keeps its links.
		List<DXWidgetNode> result = childNode.getChildren();
		if (result != null && result.size() != 0) {
			for (DXWidgetNode n : result) {
				if (n.getParent() == null) {
					n.setParent(childNode);
				}
				this.bindNodeData(n, object, pos);
			}
		}
	}

	public ViewGroup.LayoutParams createLayoutParams(@NonNull DXLayoutParamAttribute attribute) {
		return new ViewGroup.LayoutParams(attribute.width, attribute.height);
	}

	public ViewGroup.LayoutParams updateLayoutParams(@NonNull DXLayoutParamAttribute attribute, @NonNull ViewGroup.LayoutParams layoutParams) {
		layoutParams.width = attribute.width;
		layoutParams.height = attribute.height;

		return layoutParams;
	}

	/**
	 * Returns only the clones: item 0 (startIndex plus position) rebinds the given nodes in place
	 * and adds nothing to the result. For example, with startIndex 0, three items and two
	 * children, the originals take item 0 and the result holds four clones, two each for items 1
	 * and 2. A positive startIndex clones for every item.
	 */
	protected ArrayList<DXWidgetNode> expandListItems(int startIndex, JSONArray listData, List<DXWidgetNode> firstItems) {
		ArrayList<DXWidgetNode> expandedItems = new ArrayList<>();
		for (int i = 0; i < listData.size(); ++i) {
			Object itemData = listData.get(i);
			int itemIndex = (i + startIndex);
			//直接绑定第一个节点
			if (itemIndex == 0) {
				for (DXWidgetNode child : firstItems) {
					this.bindNodeData(child, itemData, itemIndex);
				}

			} else {
				for (DXWidgetNode n : firstItems) {
					// Each clone gets its own copied context, so items do not overwrite each
					// other's data, index or variables.
					DXRuntimeContext runtimeContext = n.getRuntimeContext().cloneContext(n);
					runtimeContext.setData(itemData);
					runtimeContext.setIndex(itemIndex);
					Map<String, DXExprVar> m1 = new HashMap<>();
					runtimeContext.setVarMap(m1);
					m1.put("i", DXExprVar.ofInt(itemIndex));
					m1.put("listData", DXExprVar.ofValue(listData));
					DXWidgetNode clonedNode = DXLayoutUtil.cloneNodeTree(n, runtimeContext);
					clonedNode.setLayout(this);
					expandedItems.add(clonedNode);
				}
			}
		}
		return expandedItems;
	}

	public JSONArray getListData() {
		return listData;
	}

	public boolean isExpandFlag() {
		return expandFlag;
	}

	public boolean hasListData() {
		// True once setListData or the list array property has set bit 2, even if the data itself
		// is null or empty.
		return (this.flags & 2) != 0;
	}

	public boolean isHorizontal() {
		return getOrientation() == 1;
	}

	/**
	 * 按父节点的测量规格、内边距与子节点的外边距测量子节点.
	 */
	protected void measureChild(DXWidgetNode child, int parentWidthMeasureSpec,
	                            int parentHeightMeasureSpec, int childrenWidth, int childrenHeight) {

		// The given childrenWidth and childrenHeight are subtracted together with padding and the
		// child's margins, so the child is offered only what is left.
		final int childWidthMeasureSpec = measureSpec(parentWidthMeasureSpec,
				paddingLeft + paddingRight + child.marginLeft + child.marginRight + childrenWidth, child.layoutWidth);
		final int childHeightMeasureSpec = measureSpec(parentHeightMeasureSpec,
				paddingTop + paddingBottom + child.marginTop + child.marginBottom + childrenHeight, child.layoutHeight);
		child.setLayoutSpecs(childWidthMeasureSpec, childHeightMeasureSpec);
	}

	public void setExpandFlag(boolean expandFlag) {
		this.expandFlag = expandFlag;
	}

	public void setListData(JSONArray listData) {
		this.listData = listData;
		this.flags |= 2;
	}

	@Override
	public void expandChildren() {

		// Taking the snapshot only on the first call means later calls, after clones were
		// appended, still record the original children.
		if (this.getChildren() != null && expandedChildren == null) {
			expandedChildren = new ArrayList<>();
			expandedChildren.addAll(this.getChildren());
		}

		if ((this.flags & 2) == 0) { //不需要列表展开,就不转换
			return;
		}

		// With non-empty data the clones are appended after the originals and the method returns
		// without calling layoutChildrenDone; that call is reached only when the flag is set but
		// data or children are missing.
		if (this.listData != null && !this.listData.isEmpty() && this.getChildren() != null) {
			ArrayList<DXWidgetNode> expandedItems = new ArrayList<>();
			expandedItems = expandListItems(0, this.getListData(), this.getChildren());

			for (int i = 0; i < expandedItems.size(); ++i) {
				DXWidgetNode child = expandedItems.get(i);
				this.addChild(child, false);
			}
			return;
		}

		this.layoutChildrenDone();

	}

	@Override
	public void copyFrom(DXWidgetNode oldWidgetNode, boolean copyChildren) {
		super.copyFrom(oldWidgetNode, copyChildren);

		if (!(oldWidgetNode instanceof DXLayout)) {
			return;
		}

		DXLayout oldLayout = (DXLayout) oldWidgetNode;
		this.expandFlag = oldLayout.expandFlag;
		this.listData = oldLayout.listData;

		// Both fields are assigned by reference, so the two nodes share the same list data and the
		// same snapshot list.
		this.expandedChildren = oldLayout.expandedChildren;
	}

	@Override
	protected void setupView(Context context, View view) {
		if (view == null) {
			return;
		}
		if (view instanceof ViewGroup) {
			// From API 18 the current value is read first and only changed when it differs; older
			// versions set it unconditionally.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				ViewGroup vg = (ViewGroup) view;
				if (vg.getClipChildren() != clipChildren) {
					vg.setClipChildren(clipChildren);
				}
			} else {
				((ViewGroup) view).setClipChildren(clipChildren);
			}
		}

		super.setupView(context, view);
	}

	@Override
	public void applyIntProperty(long index, int value) {
		if (index == -7485666501444237648L) {
			// Only 1 turns the flag on; any other value turns it off.
			boolean flag = value == 1;
			expandFlag = flag;
		} else {
			super.applyIntProperty(index, value);
		}
	}

	@Override
	protected void applyArrayProperty(long index, JSONArray value) {
		if (4399723831998020670L == index) {
			// Same effect as setListData.
			this.listData = value;
			this.flags |= 2;
		} else {
			super.applyArrayProperty(index, value);
		}
	}
}
