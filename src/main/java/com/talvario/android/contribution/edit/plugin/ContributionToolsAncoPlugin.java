/*
 * Adds goods labels from the editing tools panel and shows the label count limits as the tool's
 * subtitle. bindClick builds that subtitle from EditLimitManager's minimum and maximum.
 * onPluginClick refuses to open the goods selection screen once the editor holds the maximum
 * number of labels. Otherwise, a selected goods item becomes a new label at a random point, and an
 * update event is published.
 */
package com.talvario.android.contribution.edit.plugin;

import android.app.Activity;
import android.graphics.PointF;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.edit.EditLimitManager;
import com.talvario.android.contribution.edit.customeview.EditFunctionView;
import com.talvario.android.contribution.edit.utils.UISizeHelper;
import com.talvario.android.contribution.selection.DesignerSelectionCenter;
import com.talvario.android.contribution.selection.DesignerSelectionConfig;
import com.talvario.android.contribution.selection.interf.ISelectionCenterInterface;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.designercontributionbase.edit.data.Label;
import com.talvario.designercontributionbase.edit.data.RichLabel;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;

import java.util.List;

public class ContributionToolsAncoPlugin extends LCPlugin {
    EditFunctionView functionView;
    /**
     * Created in bindClick and used later in the selection callback, so bindClick must run before
     * any click.
     */
    private UISizeHelper sizeHelper = null;

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_tools_anco;
    }

    @Override
    public void bindClick() {
        super.bindClick();

        sizeHelper = new UISizeHelper((Activity) context);

        functionView = (EditFunctionView) getView();

        StringBuilder builder = new StringBuilder();
        // A minimum or maximum of 0 means that bound is unset; min 1 with max 9 gives the minimum
        // text, a slash and then the maximum text, min 0 with max 9 gives only the maximum text,
        // and both 0 gives the no-limit text.
        if (EditLimitManager.getInstance().getMinLabel() != 0) {
            builder.append("最少");
            builder.append(EditLimitManager.getInstance().getMinLabel());
            builder.append("项");
        }
        // The slash is added only when a minimum part was written and a maximum is also set.
        if (!TextUtils.isEmpty(builder.toString()) && EditLimitManager.getInstance().getMaxLabel() != 0) {
            builder.append("/");
        }

        if (EditLimitManager.getInstance().getMaxLabel() != 0) {
            builder.append("最多");
            builder.append(EditLimitManager.getInstance().getMaxLabel());
            builder.append("项");
        }
        if (TextUtils.isEmpty(builder.toString())) {
            builder.append("无限制");
        }
        functionView.setFunctionSubTitle(builder.toString());
    }

    @Override
    protected void onPluginClick() {
        super.onPluginClick();
        List<RichLabel> richLabels = getImageEditor().getLabels();
        // Blocks adding once the label count reaches a nonzero maximum; for example, max 9 with 9
        // labels shows the toast, while a maximum of 0 never blocks.
        if (richLabels != null&&richLabels.size()>=EditLimitManager.getInstance().getMaxLabel()&&EditLimitManager.getInstance().getMaxLabel()!=0) {
            Toast.makeText(context,String.format(context.getString(R.string.str_edit_label_max_tips), Integer.valueOf(EditLimitManager.getInstance().getMaxLabel())),Toast.LENGTH_SHORT).show();
            return;
        }
        DesignerSelectionConfig.Builder builder = new DesignerSelectionConfig.Builder();
        builder.setListener(new ISelectionCenterInterface() {
            @Override
            public void onGoodsSelected(@Nullable SelectionGoods data) {
                // A null result means nothing was chosen, and no label is added.
                if (data != null) {
                    //选中预览，添加标签成功
                    RichLabel label = new RichLabel();
                    label.goods = data;
                    // The new label gets a random point, direction 1, and its price with a
                    // currency sign in front, the same as the add path of the preview plugin.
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
    }

    @Override
    protected void initParams(JSONObject params) {

    }
}
