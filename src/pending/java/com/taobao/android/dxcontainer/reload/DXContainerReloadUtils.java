package com.taobao.android.dxcontainer.reload;

import android.content.Context;
import android.text.TextUtils;

import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.dxcontainer.layout.DXContainerLayoutManager;
import com.taobao.android.dxcontainer.render.DXContainerViewTypeGenerator;
import com.taobao.android.dxcontainer.vlayout.LayoutHelper;
import com.taobao.android.dxcontainer.vlayout.layout.StickyLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilities for processing reload models in DXContainer.
 */
public class DXContainerReloadUtils {

    /**
     * Wraps a model into a linear container model so it can be processed
     * together with other container types.
     */
    static DXContainerModel wrapInLinearContainer(DXContainerModel model) {
        // A null model gives null, but collectTypedModels only calls this with a non-null model,
        // so it never adds a null entry.
        if (model == null) {
            return null;
        }
        // Each call makes a new "linear" model whose only child is the given model, so a bare
        // untyped model gets a layout helper of its own.
        DXContainerModel linearModel = new DXContainerModel();
        linearModel.setType("linear");
        linearModel.setChildren(new ArrayList<>());
        linearModel.getChildren().add(model);
        return linearModel;
    }

    /**
     * Recursively collects the leaf models of a container tree.
     * A tabcontent model is collected as a leaf without descending into it.
     *
     * @param model    the current model to inspect
     * @param outList  the list to collect leaf models into
     */
    static void collectTabContentLeaves(DXContainerModel model, List<DXContainerModel> outList) {
        if (model == null) {
            return;
        }
        // A tabcontent model counts as one leaf and its children are never visited, so it takes a
        // single item position however much content it holds.
        if ("tabcontent".equals(model.getType())) {
            outList.add(model);
            return;
        }
        List<DXContainerModel> children = model.getChildren();
        if (children == null || children.isEmpty()) {
            return;
        }
                // A child with children is searched further, and a child with a null or empty
                // child list is added as a leaf whatever its type. Children must not be null.
                for (int i = 0; i < children.size(); i++) {
            DXContainerModel child = children.get(i);

            if (child.getChildren() != null && !child.getChildren().isEmpty()){
                collectTabContentLeaves(child, outList);
            }else{
                //最底层的组件
                outList.add(child);
            }
        }
    }

    /**
     * Recursively collects models with a non-empty type field.
     * For models without a type, it descends into their children;
     * a model without a type and without children is wrapped in a linear container.
     *
     * @param model   the current model to inspect
     * @param outList the list to collect typed models into
     */
    static void collectTypedModels(DXContainerModel model, List<DXContainerModel> outList) {
        if (model == null) {
            return;
        }
        // Only models with an empty or null type are split. A typed model is kept whole, together
        // with everything below it.
        if (TextUtils.isEmpty(model.getType())) {
            List<DXContainerModel> children = model.getChildren();
            if (children == null || children.isEmpty()) {
                //把底层数据用一个容器嵌套一下，按照容器处理
                outList.add(wrapInLinearContainer(model));
                return;
            }
            for (int i = 0; i < children.size(); i++) {
                DXContainerModel child = children.get(i);
                // A typed child ends the descent on its branch, so typed models nested under it
                // are not collected separately.
                if (!TextUtils.isEmpty(child.getType())) {
                    outList.add(child);
                } else {
                    collectTypedModels(child, outList);
                }
            }

        } else {
            outList.add(model);
        }
    }

    /**
     * Collects typed models from the children of a linear container,
     * or from the model itself when it is not a linear container.
     *
     * @param model   the current model to inspect
     * @param outList the list to collect typed models into
     */
    static void collectTypedChildren(DXContainerModel model, List<DXContainerModel> outList) {
        if (model == null) {
            return;
        }
        // A linear root is split into its children, so each child gets its own layout helper. Its
        // child list must be non-null here.
        if ("linear".equals(model.getType())) {
            for (DXContainerModel child : model.getChildren()) {
                collectTypedModels(child, outList);
            }
        } else {
            collectTypedModels(model, outList);
        }
    }

    /**
     * Builds layout helpers from a container model by traversing its tree structure.
     * For each typed child, collects its leaf models, creates a layout helper via
     * the layout manager (or reuses the one already set on the child), and fills
     * the provided output list.
     *
     * When a ViewTypeGenerator is provided, every collected leaf model is passed
     * to it together with its position.
     *
     * @param context   the Android context
     * @param model     the root container model
     * @param leafModels the list to fill with leaf models
     * @param layoutManager the layout manager used to create layout helpers
     * @param viewTypeGenerator the view type generator for viewType mapping, may be null
     * @return a list of layout helpers, one per typed child
     */
    public static List<LayoutHelper> buildLayoutHelpers(Context context, DXContainerModel model,
            List<DXContainerModel> leafModels, DXContainerLayoutManager layoutManager,
            DXContainerViewTypeGenerator viewTypeGenerator){
        // With a null list, leaves go into a local list the caller never sees. Otherwise the
        // caller's list is cleared and refilled in helper order.
        if (leafModels == null) {
            leafModels = new ArrayList<>();
        }else{
            leafModels.clear();
        }

        List<LayoutHelper> layoutHelpers = new ArrayList<>();
        List<DXContainerModel> typedChildren = new ArrayList<>();
        collectTypedChildren(model, typedChildren);
        for (DXContainerModel typedChild : typedChildren) {
            List<DXContainerModel> tabLeaves = new ArrayList<>();
            collectTabContentLeaves(typedChild, tabLeaves);
            //把所有的leaf存储起来
            leafModels.addAll(tabLeaves);

            String type = typedChild.getType();
            LayoutHelper helper;
            // An existing helper is reused and only its item count is updated. The sticky listener
            // is attached only when the helper is first built.
            if (typedChild.getLayoutHelper() == null) {
                // The layout manager must have a builder for every collected type, including
                // "linear" for wrapped models.
                helper = layoutManager.getLayoutBuilder(type).build(context, typedChild.getFields());
                if (typedChild.getEngine() != null && helper instanceof StickyLayoutHelper) {
                    StickyLayoutHelper sticky = (StickyLayoutHelper) helper;
                    sticky.setStickyListener(typedChild.getEngine().getStickyListener());
                }
                typedChild.setLayoutHelper(helper);
            } else {
                helper = typedChild.getLayoutHelper();
            }
            // The item count is this child's leaf count. For example, typed children with 3 and 2
            // leaves give helpers with counts 3 and 2 and a leafModels list of size 5.
            helper.setItemCount(tabLeaves.size());
            layoutHelpers.add(helper);
        }

        //为每个leaf生成viewType
        if (viewTypeGenerator != null) {
            // Positions run across all helpers. In the example above they are 0 to 4, and leaf i
            // is the i-th entry of leafModels.
            for (int i = 0; i < leafModels.size(); i++) {
                viewTypeGenerator.generateViewType(i, leafModels.get(i));
            }
        }

        return layoutHelpers;
    }
}
