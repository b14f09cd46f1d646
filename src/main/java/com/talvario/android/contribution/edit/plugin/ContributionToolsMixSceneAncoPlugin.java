/*
 * Lets the user attach goods labels to the image in the editor. When the view is bound, it shows a
 * subtitle built from the minimum and maximum label limits in EditLimitManager. On click, it
 * checks the current label count against the maximum and shows a toast instead of continuing once
 * the limit is reached. Otherwise it opens the selection screen with a listener that turns the
 * chosen goods into a RichLabel at a random point, adds it to the image editor and publishes
 * "edit_top_preview_update". sizeHelper is created in bindClick and read by that listener, so
 * bindClick must run before a selection comes back.
 */
package com.talvario.android.contribution.edit.plugin;

import android.app.Activity;
import android.graphics.PointF;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.LayoutEditToolsMixSceneAncoBinding;
import com.talvario.android.contribution.edit.EditLimitManager;
import com.talvario.android.contribution.edit.utils.UISizeHelper;
import com.talvario.android.contribution.selection.DesignerSelectionCenter;
import com.talvario.android.contribution.selection.DesignerSelectionConfig;
import com.talvario.android.contribution.selection.interf.ISelectionCenterInterface;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.designercontributionbase.edit.data.Label;
import com.talvario.designercontributionbase.edit.data.RichLabel;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;

import java.util.List;

public class ContributionToolsMixSceneAncoPlugin extends LCPlugin {

    private LayoutEditToolsMixSceneAncoBinding binding;

    private UISizeHelper sizeHelper = null;

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_tools_mix_scene_anco;
    }

    @Override
    protected void initParams(JSONObject obj) {

    }


    @Override
    public void bindClick() {
        super.bindClick();
        // The cast requires the plugin's context to be an Activity; any other context throws
        // ClassCastException here.
        sizeHelper = new UISizeHelper((Activity) context);
        binding = LayoutEditToolsMixSceneAncoBinding.bind(getView());
        // A limit of zero means no limit, so each part is added only when its limit is non-zero:
        // min 1 and max 9 give "最少1项/最多9项", min 0 and max 9 give "最多9项", and both zero fall
        // through to "无限制".
        StringBuilder sb = new StringBuilder();
        if (EditLimitManager.getInstance().getMinLabel() != 0) {
            sb.append("最少").append(EditLimitManager.getInstance().getMinLabel()).append("项");
        }
        // The slash is added only when a minimum part was already written and a maximum part will
        // follow.
        if (!TextUtils.isEmpty(sb.toString()) && EditLimitManager.getInstance().getMaxLabel() != 0) {
            sb.append("/");
        }
        if (EditLimitManager.getInstance().getMaxLabel() != 0) {
            sb.append("最多").append(EditLimitManager.getInstance().getMaxLabel()).append("项");
        }
        if (TextUtils.isEmpty(sb.toString())) {
            sb.append("无限制");
        }
        binding.tvMixSceneAncoToolSubTitle.setText(sb.toString());
    }

    @Override
    protected void onPluginClick() {
        super.onPluginClick();
        List<RichLabel> labels = getImageEditor().getLabels();
        // A maximum of zero skips the check, and null labels also skip it; with a maximum of 9 and
        // 9 labels present, the toast shows and no selection screen opens.
        if (labels != null && labels.size() >= EditLimitManager.getInstance().getMaxLabel() && EditLimitManager.getInstance().getMaxLabel() != 0) {
            Toast.makeText(context, String.format(context.getString(R.string.str_edit_label_max_tips), EditLimitManager.getInstance().getMaxLabel()), Toast.LENGTH_SHORT).show();
            return;
        }


        DesignerSelectionConfig.Builder config = new DesignerSelectionConfig.Builder();

        config.setListener(new ISelectionCenterInterface() {
            @Override
            public void onGoodsSelected(@Nullable SelectionGoods selectionGoods) {
                // A null selection adds nothing and publishes nothing.
                if (selectionGoods != null) {
                    RichLabel richLabel = new RichLabel();
                    richLabel.goods = selectionGoods;
                    PointF p = sizeHelper.randomLabelPoint();
                    richLabel.label = new Label();
                    // The main text is the currency sign followed by the actual price, and the sub
                    // text is the short tag of the goods' custom anchor property.
                    richLabel.label.text = "￥" + selectionGoods.getActualPrice();
                    richLabel.label.subText = selectionGoods.getCustomAnchorProp().getShortTag();

                    richLabel.label.posY = p.y;
                    richLabel.label.posX = p.x;
                    richLabel.label.direction = 1;

                    getImageEditor().addLabel(richLabel);
                    // Published after addLabel so the preview update sees the new label.
                    publish("edit_top_preview_update", null);
                }
            }
        });
        DesignerSelectionConfig configData = config.build();
        DesignerSelectionCenter.launch(context, configData);
    }
}
