/*
 * Keeps a layer of draggable goods labels over the edited image in step with the image editor's
 * label list. bindClick builds a LabelContainer sized to the cropped or original image. It fills
 * the container from the editor's RichLabel list, or with a single placeholder label when that
 * list is empty. It then subscribes to crop resize events and editor data changes, and onRemove
 * unsubscribes from both. Drag events are relayed to a shared delete view, a drag end writes
 * position and direction back to the editor, and a click opens the goods selection screen to add,
 * change or remove a label, matching container and editor labels by list index.
 */
package com.talvario.android.contribution.edit.plugin;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.edit.customeview.IDeleteView;
import com.talvario.android.contribution.edit.utils.LabelUtil;
import com.talvario.android.contribution.edit.utils.TagUtil;
import com.talvario.android.contribution.edit.utils.UISizeHelper;
import com.talvario.android.contribution.selection.DesignerSelectionCenter;
import com.talvario.android.contribution.selection.DesignerSelectionConfig;
import com.talvario.android.contribution.selection.interf.ISelectionCenterInterface;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.designercontributionbase.edit.base.IEditData;
import com.talvario.designercontributionbase.edit.base.IObserver;
import com.talvario.designercontributionbase.edit.data.Label;
import com.talvario.designercontributionbase.edit.data.RichLabel;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.designercontributionbase.edit.label.LabelContainer;
import com.talvario.designercontributionbase.edit.label.LabelData;
import com.talvario.designercontributionbase.edit.label.SimpleLabelListener;
import com.talvario.designercontributionbase.edit.label.TextLabel;
import com.talvario.utils.DimensionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the goods labels on the edited image and handles dragging, clicking and deleting them
 */
public class ContributionPreviewAncoPlugin extends LCPlugin {

    /**
     * Listeners read this field when they are called, so they always use the instance from the
     * latest initLabelContainer call.
     */
    protected LabelContainer labelContainer;
    /**
     * Created in bindClick; it must exist before initLabelContainer and ensureDefaultLabel run,
     * since both use it for layout and random label points.
     */
    UISizeHelper sizeHelper;
    /**
     * Delete target found in this plugin's parent view; it receives label centers while dragging
     * and reports drops through deleteListener.
     */
    private IDeleteView deleteView; //删除框

    /**
     * One object serves as both the event listener and the rotate listener of the container.
     */
    private final SimpleLabelListener labelListener = new SimpleLabelListener() {
        @Override
        public void onLabelUpdated(LabelData data) {
            syncLabelFromView(data);
        }

        @Override
        public void onLabelClick(View v, LabelData data) {
            //标签内容点击事件
            selectGoodsForLabel(data);
        }

        @Override
        public void onDragEnd(LabelData data, float x, float y) {
            // The label view is looked up by its tag, and a label with no matching view is
            // ignored.
            View v = labelContainer.findViewWithTag(data.tag);
            if (v == null) {
                return;
            }
            // The delete view gets the center of the label view, not the touch point x, y; for
            // example, left 100 and width 60 with top 40 and height 20 give a center of 130, 50.
            int l = v.getLeft() + v.getWidth() / 2;
            int t = v.getTop() + v.getHeight() / 2;
            deleteView.onMoveEnd(v, l, t);

            // The drop goes to the delete view first, and only then is the new position written
            // back to the editor.
            syncLabelFromView(data);
        }

        @Override
        public void onDrag(LabelData data, float x, float y) {
            View v = labelContainer.findViewWithTag(data.tag);
            if (v == null) {
                return;
            }
            int l = v.getLeft() + v.getWidth() / 2;
            int t = v.getTop() + v.getHeight() / 2;
            // Reports the center of the label view on every move, just as at drag start and drag
            // end.
            deleteView.onMove(v, l, t);
        }

        @Override
        public void onDragStart(LabelData data, float x, float y) {
            View v = labelContainer.findViewWithTag(data.tag);
            if (v == null) {
                return;
            }
            int l = v.getLeft() + v.getWidth() / 2;
            int t = v.getTop() + v.getHeight() / 2;
            deleteView.onMoveStart(v, l, t);
        }
    };

    private final IDeleteView.IDeleteListener deleteListener = new IDeleteView.IDeleteListener() {

        @Override
        public void onDelete(View view) {
            // Only TextLabel views carry the tag used for matching, so other views dropped on the
            // delete area are ignored.
            if (!(view instanceof TextLabel)) {
                return;
            }
            TextLabel tl = (TextLabel) view;

            ArrayList<LabelData> labels = labelContainer.getMarkList();
            int labelIndex = -1;
            // The loop does not break, so if several labels share a tag, the last match wins.
            for (int i = 0; i < labels.size(); i++) {
                if (tl.getTag().equals(labels.get(i).tag)) {
                    labelIndex = i;
                }
            }

            // A view that is no longer in the container's list leaves the data unchanged.
            if (labelIndex == -1) return;

            List<RichLabel> richLabels = getImageEditor().getLabels();
            // An empty editor list means the dropped view is the placeholder, and refreshing with
            // that empty list clears the container without touching editor data.
            if (richLabels.size() > 0) {
                // Removes the editor label at the same index as the dropped view; this relies on
                // the container list and the editor list keeping the same order.
                getImageEditor().removeLabel(richLabels.get(labelIndex));
                publish("edit_top_preview_update", null);
            } else {
                refreshLabels(richLabels);
            }
        }

        @Override
        public void onCancel(View view) {

        }
    };

    /**
     * 选择商品，刷新标签显示
     */
    private void selectGoodsForLabel(final LabelData data) {
        // The clicked label's position in the container picks the matching editor label, and an
        // empty editor list means the click came from the placeholder.
        final List<RichLabel> labels = getImageEditor().getLabels();
        final int index = labelContainer.getMarkList().indexOf(data);

        // Placeholder case: the selection screen adds a new label instead of editing one.
        if (labels.size() == 0) {
            //添加标签
            DesignerSelectionConfig.Builder builder = new DesignerSelectionConfig.Builder();
            builder.setListener(new ISelectionCenterInterface() {
                @Override
                public void onGoodsSelected(@Nullable SelectionGoods data) {
                    if (data != null) {
                        //选中预览，添加标签成功
                        RichLabel label = new RichLabel();
                        label.goods = data;
                        // The new label gets a random point from sizeHelper, direction 1, and its
                        // price with a currency sign in front as its text.
                        PointF point = sizeHelper.randomLabelPoint();
                        label.label = new Label();
                        label.label.text = "￥" + data.getActualPrice();
                        label.label.tagText = data.getCustomAnchorProp().getShortTag();
                        label.label.posY = point.y;
                        label.label.posX = point.x;
                        label.label.direction = 1;
                        getImageEditor().addLabel(label);
                        publish("edit_top_preview_update", null);
                    }
                }
            });
            DesignerSelectionConfig config = builder.build();
            DesignerSelectionCenter.launch(context, config);
        } else {
            // No selection screen opens for a label that has no goods attached.
            if (labels.get(index) == null || labels.get(index).goods == null) {
                return;
            }
            SelectionGoods goods = (SelectionGoods) labels.get(index).goods;
            DesignerSelectionConfig.Builder builder = new DesignerSelectionConfig.Builder();
            // Passes the label's current goods into the selection config.
            builder.setGoods(goods);
            builder.setListener(new ISelectionCenterInterface() {
                @Override
                public void onGoodsSelected(@Nullable SelectionGoods data) {
                    // A non-null result replaces the goods, tag text and price text and keeps
                    // position and direction; a null result removes the label from the editor.
                    if (data != null) {
                        //修改一个标签
                        RichLabel label = labels.get(index);
                        label.goods = data;
                        label.label.tagText = data.getCustomAnchorProp().getShortTag();
                        label.label.text = "￥" + data.getActualPrice();
                        getImageEditor().updateLabel(label, index);
                        publish("edit_top_preview_update", null);
                    } else {
                        //删除一个标签
                        getImageEditor().removeLabel(labels.get(index));
                        publish("edit_top_preview_update", null);
                    }
                }
            });
            DesignerSelectionConfig config = builder.build();
            DesignerSelectionCenter.launch(context, config);
        }
    }

    /**
     * 刷新标签列表
     */
    private void refreshLabels(List<RichLabel> richLabels) {
        // Converts each editor label to view data through a tag model; a null or empty list
        // removes every view from the container.
        if (richLabels != null && richLabels.size() > 0) {
            ArrayList<LabelData> labelData = new ArrayList<>();
            for (RichLabel richLabel : richLabels) {
                labelData.add(TagUtil.toLabelData(LabelUtil.toTagModel(richLabel)));
            }
            labelContainer.setMarkList(labelData);
        } else {
            labelContainer.removeAllViews();
        }
    }

    /**
     * 初始化标签
     */
    private void ensureDefaultLabel() {
        List<RichLabel> richLabels = getImageEditor().getLabels();

        // With no editor labels, a placeholder asking the user to add a goods label is shown at a
        // random point; it is only put into the container, never into the editor, so clicking it
        // takes the add path.
        if (richLabels.size() == 0) {

            List<RichLabel> newRichLblesList = new ArrayList<>();

            RichLabel label = new RichLabel();
            label.label = new Label();
            label.label.text = "点击添加商品标签";
            label.label.direction = 1;
            PointF point = sizeHelper.randomLabelPoint();
            label.label.posX = point.x;
            label.label.posY = point.y;
            newRichLblesList.add(label);
            refreshLabels(newRichLblesList);
        } else {
            refreshLabels(richLabels);
        }

    }

    private final IObserver<List<RichLabel>> dataObserver = new IObserver<List<RichLabel>>() {
        @Override
        public void onDataChanged(IEditData<List<RichLabel>> data) {
            // Every change to the editor's label data rebuilds all label views.
            List<RichLabel> richLbales = data.get();
            refreshLabels(richLbales);
        }
    };

    /**
     * 监听图片裁剪后的尺寸变化
     */
    private final Observer<Object> resizeObserver = new Observer<Object>() {
        @Override
        public void onChanged(@Nullable Object object) {
            // After a crop changes the image size, the container is rebuilt to the new bounds and
            // filled again.
            refreshPreview();
        }
    };

    private void observeEditData() {
        getImageEditor().addObserver(dataObserver);
    }

    /**
     * 将标签的位置和方向同步回编辑数据
     */
    private void syncLabelFromView(LabelData data) {
        // An index of -1 means the data is not in the container's list, and nothing is written.
        int labelIndex = labelContainer.getMarkList().indexOf(data);
        if (labelIndex == -1) return;
        List<RichLabel> richLabels = getImageEditor().getLabels();
        // An empty editor list means the dragged view is the placeholder, so its new position
        // stays only in the view.
        if (richLabels.size() > 0) {
            RichLabel label = richLabels.get(labelIndex);
            label.label.posX = data.posX;
            label.label.posY = data.posY;
            label.label.direction = data.direction;
            getImageEditor().updateLabel(label, labelIndex);
        }
    }

    /**
     * 刷新标签
     */
    protected void refreshPreview() {
        // The container is created before it is filled, because ensureDefaultLabel fills the
        // instance that this call stores in labelContainer.
        initLabelContainer();

        ensureDefaultLabel();

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_plugin_empty;
    }

    @Override
    public void bindClick() {
        super.bindClick();
        sizeHelper = new UISizeHelper((Activity) context);
        // The delete view is a sibling looked up through this plugin's parent, so this plugin's
        // view must already be attached.
        deleteView = (IDeleteView) ((View) getView().getParent()).findViewById(R.id.v_edit_delete);
        deleteView.addListener(deleteListener);
        //resize 事件
        this.getEventData(ContributionToolsCropPlugin.EVENT_IMAGE_RESIZE).observe((LifecycleOwner) context, resizeObserver);

        // Order matters: sizeHelper is created above before the container is built and filled, and
        // the editor observer is added last.
        initLabelContainer();

        ensureDefaultLabel();

        observeEditData();

    }

    @Override
    public void onRemove() {
        super.onRemove();
        // Unregisters the delete listener, the resize observer and the editor observer that
        // bindClick added.
        deleteView.removeListener(deleteListener);

        this.getEventData(ContributionToolsCropPlugin.EVENT_IMAGE_RESIZE).removeObserver(resizeObserver);
        getImageEditor().removeObserver(dataObserver);
    }


    @Override
    protected void initParams(JSONObject params) {

    }

    protected void initLabelContainer() {
        // Without a view nothing is rebuilt, and labelContainer keeps its previous instance.
        if (getView() == null) {
            return;
        }
        FrameLayout parentGroup = (FrameLayout) getView();
        // Any earlier container is found by its id and removed, so repeated calls leave only one
        // container on screen.
        View container = parentGroup.findViewById(R.id.lc_edit_preview);
        if (container != null) {
            parentGroup.removeView(container);
        }

        labelContainer = new LabelContainer(context);
        labelContainer.setId(R.id.lc_edit_preview);
        labelContainer.setLabelEventListener(labelListener);
        labelContainer.setLabelRotateListener(labelListener);

        //锚点宽度 25dp
        labelContainer.setAnchorWidth(DimensionUtil.dpToPx(25.0F));
        // Lays out the label region using the crop's width and height when there is a crop, and
        // the full image's otherwise.
        ImageModel shown = getImageEditor().getCrop() != null ? getImageEditor().getCrop() : getImageEditor().getImageModel();
        sizeHelper.layoutLabelRegion(labelContainer, shown.width, shown.height);
        parentGroup.addView(labelContainer);
    }
}
