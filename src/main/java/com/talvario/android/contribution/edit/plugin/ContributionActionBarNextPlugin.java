/*
 * Checks every image in the editor session and, if all pass, turns each editor into an
 * ImageEditModel and hands the list to the registered edit listener. An image passes when its
 * label count lies within the EditLimitManager minimum and maximum and it has a space set. When
 * covers are required, at least one image must also be marked as cover. A failed check shows a
 * toast and stops; a label or space failure also publishes TITLE_ARROW_CHANGE so the title plugin
 * expands the preview strip. Limits are reset just before the result is delivered.
 */
package com.talvario.android.contribution.edit.plugin;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.edit.EditLimitManager;
import com.talvario.android.contribution.edit.model.ImageEditModel;
import com.talvario.android.contribution.model.ContributionSpaceTag;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.designercontributionbase.edit.data.ImageEditInfo;
import com.talvario.designercontributionbase.edit.data.RichLabel;
import com.talvario.designercontributionbase.edit.editor.IImageEditor;
import com.talvario.designercontributionbase.edit.framework.container.LCPlugin;

import java.util.ArrayList;
import java.util.List;

public class ContributionActionBarNextPlugin extends LCPlugin {

    @Override
    public int getLayoutId() {
        return R.layout.layout_edit_actionbar_next;
    }

    @Override
    protected void initParams(JSONObject params) {

    }

    @Override
    protected void onPluginClick() {
        super.onPluginClick();
        if (ContributionEventCenter.getInstance().getEditEventListener() != null) {
            //获取数据
            List<ImageEditModel> editModels = new ArrayList<>();
            boolean isNext = true;
            boolean isHasCover = false;
            if (getEditorManager() != null && getEditorManager().getEditors() != null) {
                List<IImageEditor> editors = getEditorManager().getEditors();
                if (isNext) {
                    for (int i = 0; i < editors.size(); i++) {
                        if (editors.get(i) != null) {
                            /**
                             * 要检查space 和 label的数量,和是否设置过封面
                             * */
                            if (editors.get(i).isCover()) {
                                isHasCover = true;
                            }
                            // A maximum of zero means there is no upper bound. Example: min 1, max
                            // 0 and five labels passes; min 1, max 3 and four labels fails. A null
                            // label list skips this check entirely.
                            if (editors.get(i).getLabels() != null && ((editors.get(i).getLabels().size() > EditLimitManager.getInstance().getMaxLabel() && EditLimitManager.getInstance().getMaxLabel() != 0) || editors.get(i).getLabels().size() < EditLimitManager.getInstance().getMinLabel())) {
                                isNext = false;
                            }
                            if (editors.get(i).getSpace() == null) {
                                isNext = false;
                            }

                        }
                    }
                }

                if (!isNext) {
                    Toast.makeText(context, "信息设置不完善，请完善信息", Toast.LENGTH_SHORT).show();
                    // This makes the title plugin expand its arrow, which in turn shows the top
                    // preview strip where incomplete images carry a tip.
                    publish(ContributionActionBarTitlePlugin.TITLE_ARROW_CHANGE, null);
                    return;
                }
                // This runs only after the label and space checks pass, so a user missing both
                // sees the incomplete-info message first.
                if (EditLimitManager.getInstance().isNeedCover() && !isHasCover) {
                    Toast.makeText(context, "请设置封面图", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Null editors are skipped, so the result list can be shorter than the editor list
                // and its indexes need not match editor positions.
                for (int i = 0; i < editors.size(); i++) {
                    if (editors.get(i) == null) {
                        continue;
                    }

                    ImageEditModel editModel = new ImageEditModel();
                    editModel.resultImage = editors.get(i).getCrop();
                    editModel.originalImage = editors.get(i).getImageModel();
                    // The changed flag carries the editor's cover state.
                    editModel.changed = editors.get(i).isCover();
                    editModel.jsonData = editors.get(i).getAttr();
                    if (editors.get(i).getEditInfo() != null) {
                        ImageEditInfo editInfo = editors.get(i).getEditInfo();
                        //Label
                        if (editInfo.labels != null && editInfo.labels.size() > 0) {
                            editModel.labels = new ArrayList<>();
                            for (int j = 0; j < editInfo.labels.size(); j++) {
                                RichLabel richLabel = editInfo.labels.get(j);
                                if (richLabel != null) {
                                    ImageEditModel.ContributionLabel contributionLabel = new ImageEditModel.ContributionLabel();
                                    ImageEditModel.ContributionLabel.Label label = new ImageEditModel.ContributionLabel.Label();
                                    label.posX = richLabel.label.posX;
                                    label.posY = richLabel.label.posY;
                                    label.direction = richLabel.label.direction;
                                    contributionLabel.label = label;

                                    Object obx = richLabel.goods;
                                    // Goods of any type other than SelectionGoods are dropped, but
                                    // the label's position and direction are still kept.
                                    if (obx != null && obx instanceof SelectionGoods) {
                                        contributionLabel.goods = (SelectionGoods) obx;
                                    }
                                    editModel.labels.add(contributionLabel);
                                }
                            }
                        }

                        //Space
                        if (editInfo.space != null && editInfo.space.getData() != null && editInfo.space.getData() instanceof ContributionSpaceTag) {
                            editModel.spaceTag = (ContributionSpaceTag) editInfo.space.getData();
                        }

                    }
                    editModels.add(editModel);
                }
            }
            // This is also reached when the editor manager or its editor list is null; the
            // listener then receives an empty list without any checks.
            EditLimitManager.getInstance().reset();
            ContributionEventCenter.getInstance().getEditEventListener().onEditFinished((Activity) context, new ArrayList<Object>(editModels));
        }
    }

}
