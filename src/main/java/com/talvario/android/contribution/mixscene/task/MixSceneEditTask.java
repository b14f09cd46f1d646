/*
 * Runs the image editor for a group's images and converts between ContributionImage with its
 * ContributionAnchor list and the editor's ImageEditModel with its ContributionLabel list.
 * setImages must be called before launchEditor, which turns the images into edit models,
 * configures the editor from the limits in the shared contribution context and starts it. The
 * editor listener converts finished edit models back into images for the success callback, or
 * reports cancel and delete-all as errors. Anchor positions are stored as percentages and label
 * positions as fractions, so each direction scales by 100.
 */
package com.talvario.android.contribution.mixscene.task;

import android.app.Activity;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.DesignerContributionContext;
import com.talvario.android.contribution.activitysquare.ContributionActivityDetail;
import com.talvario.android.contribution.edit.ImageEdit;
import com.talvario.android.contribution.edit.model.ImageEditModel;
import com.talvario.android.contribution.edit.model.ImageEditModel.ContributionLabel;
import com.talvario.android.contribution.mixscene.MixSceneContribution;
import com.talvario.android.contribution.mixscene.model.MixSceneModel.Group;
import com.talvario.android.contribution.model.ContributionAnchor;
import com.talvario.android.contribution.model.ContributionBizLimit;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.ContributionMaterialLimit;
import com.talvario.android.contribution.model.ContributionSpaceTag;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.task.PickerTask;
import com.talvario.designercontributionbase.base.BaseMvpActivity;
import com.talvario.designercontributionbase.base.ContributionEventCenter;
import com.talvario.android.gallery.base.ImageModel;
import com.talvario.utils.DialogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MixSceneEditTask extends PureTask<Group, List<ContributionImage>> {

    /**
     * Error code sent to the callback when the user deletes every image in the editor, distinct
     * from the cancel code.
     */
    public static final String DELETE_ALL = "delete_all";

    private List<ContributionImage> images;
    /**
     * Passed to the editor as its starting image index; stays 0 unless setEditMode is called.
     */
    private int editMode;

    public MixSceneEditTask(Activity activity, ITaskCallback<List<ContributionImage>> callback) {
        super(activity, callback);
    }

    private List<ContributionLabel> toLabels(List<ContributionAnchor> anchors) {
        List<ContributionLabel> labels = new ArrayList<>();
        for (ContributionAnchor anchor : anchors) {
            labels.add(toLabel(anchor));
        }
        return labels;
    }

    /**
     * Only the group name is carried into the editor's space tag.
     */
    private ContributionSpaceTag toSpaceTag(JSONObject attr) {
        ContributionSpaceTag tag = new ContributionSpaceTag();
        tag.name = attr.getString("groupName");
        return tag;
    }

    private ContributionAnchor toAnchor(ContributionLabel label) {
        ContributionAnchor anchor = new ContributionAnchor();
        // Fractions become percentages, e.g. posX 0.25 gives 25; direction 0 maps to reverse true,
        // the inverse of toLabel.
        anchor.horizontalPos = new BigDecimal(label.label.posX * 100);
        anchor.verticalPos = new BigDecimal(label.label.posY * 100);
        anchor.contractId = label.goods.getCid();
        anchor.customItemCover = label.goods.getCustomAnchorProp().getCustomPic();
        anchor.description = label.goods.getCustomAnchorProp().getShortTag();
        anchor.customItemTitle = label.goods.getCustomAnchorProp().getShortTitle();

        anchor.id = label.goods.getItemId();
        anchor.reverse = label.label.direction == 0;
        anchor.anchorItemSnapshot = new ContributionAnchor.AnchorItemSnapshot();
        anchor.anchorItemSnapshot.snapshotItemId = label.goods.getItemId();
        anchor.anchorItemSnapshot.snapshotItemSkuId = "0";
        anchor.anchorItemSnapshot.snapshotItemPrice = label.goods.getActualPrice();
        anchor.anchorItemSnapshot.snapshotItemTitle = label.goods.getTitle();
        anchor.anchorItemSnapshot.snapshotItemStore = label.goods.getShopName();
        anchor.anchorItemSnapshot.snapshotCommissionRate = label.goods.getCommissionRate();
        anchor.anchorItemSnapshot.snapshotItemImages = ContributionAnchor.AnchorItemSnapshot.fromImages(label.goods.getImageList());
        return anchor;
    }

    private List<ContributionAnchor> toAnchors(List<ContributionLabel> labels) {
        List<ContributionAnchor> anchors = new ArrayList<>();
        for (ContributionLabel label : labels) {
            anchors.add(toAnchor(label));
        }
        return anchors;
    }

    private List<ImageEditModel> toEditModels() {
        List<ImageEditModel> editModels = new ArrayList<>();
        for (ContributionImage image : images) {
            editModels.add(toEditModel(image));
        }
        return editModels;
    }

    public ImageEditModel toEditModel(ContributionImage image) {
        ImageEditModel model = new ImageEditModel();
        // An image that was never cropped is represented by one ImageModel, built from its url and
        // size, used as both result and original.
        if (image.cropImage == null) {
            ImageModel imageModel = new ImageModel();
            imageModel.path = image.url;
            imageModel.width = image.width;
            imageModel.height = image.height;
            model.resultImage = imageModel;
            model.originalImage = imageModel;
        } else {
            model.resultImage = image.cropImage;
            model.originalImage = image.originImage;
        }
        // The editor's changed flag carries isCover, and toImage copies it back.
        model.changed = image.isCover;
        if (image.anchors != null) {
            model.labels = toLabels(image.anchors);
        }
        if (image.attr != null) {
            model.spaceTag = toSpaceTag(image.attr);
            // attr is handed over as jsonData, so groupId, groupName and sceneId come back
            // unchanged through toImage.
            model.jsonData = image.attr;
        }
        return model;
    }

    public ContributionImage toImage(ImageEditModel model) {
        ContributionImage image = new ContributionImage();
        // Every edited image gets this type, whatever type it had before editing.
        image.type = "TopicalSceneV4";
        image.originImage = model.originalImage;
        image.cropImage = model.resultImage;
        image.isCover = model.changed;
        // Size comes from the cropped result; url is set only when that result is a network image,
        // so a local result leaves url null.
        image.width = image.cropImage.width;
        image.height = image.cropImage.height;
        if (image.cropImage.isFromNet()) {
            image.url = model.resultImage.path;
        }
        image.attr = model.jsonData;
        if (model.labels != null) {
            image.anchors = toAnchors(model.labels);
        }
        return image;
    }

    public ContributionLabel toLabel(ContributionAnchor anchor) {
        ContributionLabel label = new ContributionLabel();

        ContributionLabel.Label labelInfo = new ContributionLabel.Label();
        labelInfo.direction = anchor.reverse ? 0 : 1;
        // Percentages go back to fractions, e.g. 25 gives 0.25.
        labelInfo.posX = anchor.horizontalPos.doubleValue() / 100d;
        labelInfo.posY = anchor.verticalPos.doubleValue() / 100d;
        label.label = labelInfo;

        SelectionGoods goods = new SelectionGoods();
        goods.setItemId(anchor.id);
        goods.setCid(anchor.contractId);
        goods.setPictureUrl(anchor.customItemCover);
        goods.setShopName(anchor.anchorItemSnapshot.snapshotItemStore);
        // This second setItemId replaces the anchor id set above, so the snapshot item id is the
        // one kept.
        goods.setItemId(anchor.anchorItemSnapshot.snapshotItemId);
        goods.setActualPrice(anchor.anchorItemSnapshot.snapshotItemPrice);
        goods.setTitle(anchor.anchorItemSnapshot.snapshotItemTitle);
        goods.setShopName(anchor.anchorItemSnapshot.snapshotItemStore);
        goods.setCommissionRate(anchor.anchorItemSnapshot.snapshotCommissionRate);
        goods.setImageList(ContributionAnchor.AnchorItemSnapshot.getImages(anchor.anchorItemSnapshot.snapshotItemImages));

        SelectionGoods.CustomAnchorProp prop = new SelectionGoods.CustomAnchorProp();
        prop.setCustomPic(anchor.customItemCover);
        prop.setShortTag(anchor.description);
        prop.setShortTitle(anchor.customItemTitle);
        goods.setCustomAnchorProp(prop);
        label.goods = goods;
        return label;
    }

    public void launchEditor(final Group group) {
        DesignerContributionContext designerContributionContext = MixSceneContribution.getInstance().context;
        ContributionActivityDetail activityDetail = designerContributionContext.activityDetail;
        ContributionBizLimit bizLimit = activityDetail.bizLimit;
        ContributionMaterialLimit materialLimit = activityDetail.materialLimit;
        ImageEdit.Builder builder = new ImageEdit.Builder();
        builder.addEditListener(new ContributionEventCenter.EditEventListener() {
            @Override
            public void onEditFinished(Activity activity, ArrayList<Object> list) {
                // The editor activity is finished before the result is reported; each returned
                // object is cast to ImageEditModel and converted with toImage.
                activity.finish();
                List<ContributionImage> editedImages = new ArrayList<>();
                for (Object model : list) {
                    ContributionImage image = toImage((ImageEditModel) model);
                    editedImages.add(image);
                }
                callback.onSuccess(editedImages);
            }

            @Override
            public void onEditStarted(final Activity activity) {
                // On this event a two-button dialog is shown; the first button closes the editor
                // and reports the EDIT_QUID error, and the second only dismisses the dialog.
                DialogUtils.createAndShowDialog(activity, "退出编辑",
                        "您是否确认退出当前编辑，退出后您编辑的内容将清空",
                        "确定退出", "取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                                callback.onError("EDIT_QUID", "放弃编辑");
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Restores the status bar style when the editor is a
                                // BaseMvpActivity.
                                if (activity instanceof BaseMvpActivity) {
                                    ((BaseMvpActivity) activity).applyStatusBarStyle();
                                }
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onEditResult(Activity activity, int current, boolean deleteAll) {
                // Only delete-all is acted on: the editor closes and DELETE_ALL is reported as an
                // error; other results are ignored here.
                if (deleteAll) {
                    activity.finish();
                    callback.onError(DELETE_ALL, "全部删除");
                }
            }
        });

        builder.setCurrentIndex(editMode);
        builder.setImageEditModels(toEditModels());
        // Aspect ratios and minimum size come from the activity's material limit, and intValue
        // converts the minimum size to int.
        builder.setAspectRatios(PickerTask.buildAspectRatios(materialLimit));
        builder.setMinWidth(materialLimit.minWidth.intValue());
        builder.setMinHeight(materialLimit.minHeight.intValue());
        // The number of labels on each image is bounded by the activity's per-material anchor
        // limits.
        builder.setMaxLabel(bizLimit.maxAnchorNumPerMaterial);
        builder.setMinLabel(bizLimit.minAnchorNumPerMaterial);
        builder.setActivityId(designerContributionContext.activityDetail.id);
        builder.setPoolCheck(designerContributionContext.activityDetail.poolCheck);
        builder.setToolsConfigFile("contribution_mix_scene_tools.json");
        // The group name is shown as the space name in the editor.
        builder.setSpaceName(group.name);
        builder.build().start(activity);
    }

    /**
     * Holds the list by reference; it must be set before launchEditor, because toEditModels
     * iterates it.
     */
    public void setImages(List<ContributionImage> images) {
        this.images = images;
    }

    public void setEditMode(int editMode) {
        this.editMode = editMode;
    }
}
