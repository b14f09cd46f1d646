/*
 * Bridges a contribution's images and the image editor. launchEditor converts each
 * ContributionImage into an ImageEditModel, carrying crop images, anchors as labels and the room
 * type as a space tag. It configures an ImageEdit builder from the activity's material and
 * business limits, then starts it. A listener turns editor events into callback results: finished
 * edits are converted back into ContributionImage objects and passed to onSuccess, while deleting
 * all images or confirming the quit dialog reports onError. The setters must run before
 * launchEditor, because the images, limit, crop and publishing values are read during it.
 */
package com.talvario.android.contribution.multiimage;

import android.app.Activity;
import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.DesignerContributionContext;
import com.talvario.android.contribution.activitysquare.ContributionActivityDetail;
import com.talvario.android.contribution.edit.ImageEdit;
import com.talvario.android.contribution.edit.model.ImageEditModel;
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

public class MultiImageEditTask extends PureTask<DesignerContributionContext, List<ContributionImage>> {

    /**
     * Source images for the editor. toEditModels iterates this list, so it must be set to a
     * non-null list before launchEditor, otherwise the loop throws.
     */
    private List<ContributionImage> images;
    /**
     * Handed to the editor builder's setCurrentIndex in launchEditor.
     */
    private int imageLimit;
    /**
     * Forwarded to the editor as its need-cover option.
     */
    private boolean enableCrop;
    /**
     * Chooses the quit dialog wording and the message reported when the user confirms leaving the
     * editor.
     */
    private boolean isPublishing;

    public void setImages(List<ContributionImage> images) {
        this.images = images;
    }

    public void setImageLimit(int imageLimit) {
        this.imageLimit = imageLimit;
    }

    public MultiImageEditTask(Activity activity, ITaskCallback<List<ContributionImage>> callback) {
        super(activity, callback);
    }

    public void setPublishing(boolean isPublishing) {
        this.isPublishing = isPublishing;
    }

    public void setEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
    }

    /**
     * Converts each anchor with toLabel, keeping order. The caller skips null lists; an empty list
     * gives an empty result.
     */
    private List<ImageEditModel.ContributionLabel> toLabels(List<ContributionAnchor> anchors) {
        List<ImageEditModel.ContributionLabel> models = new ArrayList<>();
        for (ContributionAnchor anchor : anchors) {
            models.add(toLabel(anchor));
        }
        return models;
    }

    /**
     * Finds the space tag whose code matches the attr's room_type.
     */
    private ContributionSpaceTag findSpaceTag(JSONObject attr) {
        // Fixed catalogue of level-2 space tags, each nested under its level-1 parent tag. It is
        // parsed afresh on every call.
        String data =
                "[" +
                        "{\"code\":\"HUIKE\",\"level\":\"2\",\"name\":\"会客\",\"parentTag\":{\"code\":\"KETING\",\"level\":\"1\",\"name\":\"客厅\"}},\n" +
                        "{\"code\":\"SHITING\",\"level\":\"2\",\"name\":\"娱乐\",\"parentTag\":{\"code\":\"KETING\",\"level\":\"1\",\"name\":\"客厅\"}},\n" +
                        "{\"code\":\"WEI_KETING\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"KETING\",\"level\":\"1\",\"name\":\"客厅\"}},\n" +
                        "{\"code\":\"JIUCAN\",\"level\":\"2\",\"name\":\"就餐\",\"parentTag\":{\"code\":\"CANTING\",\"level\":\"1\",\"name\":\"餐厅\"}},\n" +
                        "{\"code\":\"BATAI\",\"level\":\"2\",\"name\":\"吧台\",\"parentTag\":{\"code\":\"CANTING\",\"level\":\"1\",\"name\":\"餐厅\"}},\n" +
                        "{\"code\":\"WEI_CANTING\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"CANTING\",\"level\":\"1\",\"name\":\"餐厅\"}},\n" +
                        "{\"code\":\"XIUXI\",\"level\":\"2\",\"name\":\"睡眠\",\"parentTag\":{\"code\":\"WOSHI\",\"level\":\"1\",\"name\":\"卧室\"}},\n" +
                        "{\"code\":\"SHUZHUANG\",\"level\":\"2\",\"name\":\"梳妆\",\"parentTag\":{\"code\":\"WOSHI\",\"level\":\"1\",\"name\":\"卧室\"}},\n" +
                        "{\"code\":\"YIMAOJIAN\",\"level\":\"2\",\"name\":\"衣帽间\",\"parentTag\":{\"code\":\"WOSHI\",\"level\":\"1\",\"name\":\"卧室\"}},\n" +
                        "{\"code\":\"WEI_WOSHI\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"WOSHI\",\"level\":\"1\",\"name\":\"卧室\"}},\n" +
                        "{\"code\":\"XUEXI\",\"level\":\"2\",\"name\":\"工作\",\"parentTag\":{\"code\":\"SHUFANG\",\"level\":\"1\",\"name\":\"书房\"}},\n" +
                        "{\"code\":\"YUEDU\",\"level\":\"2\",\"name\":\"阅读\",\"parentTag\":{\"code\":\"SHUFANG\",\"level\":\"1\",\"name\":\"书房\"}},\n" +
                        "{\"code\":\"WEI_SHUFANG\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"SHUFANG\",\"level\":\"1\",\"name\":\"书房\"}},\n" +
                        "{\"code\":\"ERTONG_SHUIMIAN\",\"level\":\"2\",\"name\":\"睡眠\",\"parentTag\":{\"code\":\"ERTONGFANG\",\"level\":\"1\",\"name\":\"儿童房\"}},\n" +
                        "{\"code\":\"ERTONG_XUEXI\",\"level\":\"2\",\"name\":\"学习\",\"parentTag\":{\"code\":\"ERTONGFANG\",\"level\":\"1\",\"name\":\"儿童房\"}},\n" +
                        "{\"code\":\"WANSHUA\",\"level\":\"2\",\"name\":\"玩耍\",\"parentTag\":{\"code\":\"ERTONGFANG\",\"level\":\"1\",\"name\":\"儿童房\"}},\n" +
                        "{\"code\":\"YIGUI\",\"level\":\"2\",\"name\":\"衣柜\",\"parentTag\":{\"code\":\"ERTONGFANG\",\"level\":\"1\",\"name\":\"儿童房\"}},\n" +
                        "{\"code\":\"WEI_ERTONGFANG\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"ERTONGFANG\",\"level\":\"1\",\"name\":\"儿童房\"}},\n" +
                        "{\"code\":\"XUANGUAN\",\"level\":\"2\",\"name\":\"门厅\",\"parentTag\":{\"code\":\"NEW_XUANGUAN\",\"level\":\"1\",\"name\":\"玄关\"}},\n" +
                        "{\"code\":\"GUODAO\",\"level\":\"2\",\"name\":\"过道\",\"parentTag\":{\"code\":\"NEW_XUANGUAN\",\"level\":\"1\",\"name\":\"玄关\"}},\n" +
                        "{\"code\":\"WEI_XUANGUAN\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"NEW_XUANGUAN\",\"level\":\"1\",\"name\":\"玄关\"}},\n" +
                        "{\"code\":\"NEW_MUYU\",\"level\":\"2\",\"name\":\"沐浴\",\"parentTag\":{\"code\":\"WEISHENGJIAN\",\"level\":\"1\",\"name\":\"卫生间\"}},\n" +
                        "{\"code\":\"RUCE\",\"level\":\"2\",\"name\":\"如厕\",\"parentTag\":{\"code\":\"WEISHENGJIAN\",\"level\":\"1\",\"name\":\"卫生间\"}},\n" +
                        "{\"code\":\"MUYU\",\"level\":\"2\",\"name\":\"洗漱\",\"parentTag\":{\"code\":\"WEISHENGJIAN\",\"level\":\"1\",\"name\":\"卫生间\"}},\n" +
                        "{\"code\":\"WEI_WEISHENGJIAN\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"WEISHENGJIAN\",\"level\":\"1\",\"name\":\"卫生间\"}},\n" +
                        "{\"code\":\"XIACHU\",\"level\":\"2\",\"name\":\"整厨\",\"parentTag\":{\"code\":\"CHUFANG\",\"level\":\"1\",\"name\":\"厨房\"}},\n" +
                        "{\"code\":\"WEI_XIACHU\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"CHUFANG\",\"level\":\"1\",\"name\":\"厨房\"}},\n" +
                        "{\"code\":\"XIYI\",\"level\":\"2\",\"name\":\"洗衣\",\"parentTag\":{\"code\":\"YANGTAI\",\"level\":\"1\",\"name\":\"阳台\"}},\n" +
                        "{\"code\":\"LVZHI\",\"level\":\"2\",\"name\":\"园艺\",\"parentTag\":{\"code\":\"YANGTAI\",\"level\":\"1\",\"name\":\"阳台\"}},\n" +
                        "{\"code\":\"XIUXIAN\",\"level\":\"2\",\"name\":\"休闲\",\"parentTag\":{\"code\":\"YANGTAI\",\"level\":\"1\",\"name\":\"阳台\"}},\n" +
                        "{\"code\":\"WEI_YANGTAI\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"YANGTAI\",\"level\":\"1\",\"name\":\"阳台\"}},\n" +
                        "{\"code\":\"HUAYUAN\",\"level\":\"2\",\"name\":\"花园\",\"parentTag\":{\"code\":\"TINGYUAN\",\"level\":\"1\",\"name\":\"庭院\"}},\n" +
                        "{\"code\":\"TINGYUAN_XIUXIAN\",\"level\":\"2\",\"name\":\"休闲\",\"parentTag\":{\"code\":\"TINGYUAN\",\"level\":\"1\",\"name\":\"庭院\"}},\n" +
                        "{\"code\":\"WEI_TINGYUAN\",\"level\":\"2\",\"name\":\"微场景\",\"parentTag\":{\"code\":\"TINGYUAN\",\"level\":\"1\",\"name\":\"庭院\"}},\n" +
                        "{\"code\":\"ALL_QUANWU\",\"level\":\"2\",\"name\":\"全屋\",\"parentTag\":{\"code\":\"QUANWU\",\"level\":\"1\",\"name\":\"全屋\"}}" +
                        "]";
        List<ContributionSpaceTag> spaceTags = JSON.parseArray(data, ContributionSpaceTag.class);
        ContributionSpaceTag spaceTag = null;
        // The loop has no break, so the last entry with a matching code would win; the codes in
        // the table are distinct, so at most one matches. When room_type is missing, getString
        // gives null, equals is false for every entry, and the method returns null.
        for (ContributionSpaceTag candidate : spaceTags) {
            if (candidate.code.equals(attr.getString("room_type")))
            {
                spaceTag = candidate;
            }
        }
        return spaceTag;
    }

    /**
     * Inverse of toLabel. Editor positions are fractions and are scaled to percentages, so posX
     * 0.25 becomes 25. label.goods and its CustomAnchorProp must be non-null, since both are
     * dereferenced.
     */
    private ContributionAnchor toAnchor(ImageEditModel.ContributionLabel label) {
        ContributionAnchor contributionAnchor = new ContributionAnchor();
        contributionAnchor.horizontalPos = new BigDecimal(label.label.posX * 100);
        contributionAnchor.verticalPos = new BigDecimal(label.label.posY * 100);
        contributionAnchor.contractId = label.goods.getCid();
        contributionAnchor.customItemCover = label.goods.getCustomAnchorProp().getCustomPic();
        contributionAnchor.description = label.goods.getCustomAnchorProp().getShortTag();
        contributionAnchor.customItemTitle = label.goods.getCustomAnchorProp().getShortTitle();
        contributionAnchor.id = label.goods.getItemId();
        // Direction 0 maps to reverse true and any other direction to false; toLabel maps false
        // back to 1, so a direction such as 2 returns as 1.
        contributionAnchor.reverse = label.label.direction == 0;
        contributionAnchor.anchorItemSnapshot = new ContributionAnchor.AnchorItemSnapshot();
        contributionAnchor.anchorItemSnapshot.snapshotItemId = label.goods.getItemId();
        // The SKU id is always the constant "0", whatever the goods selection holds.
        contributionAnchor.anchorItemSnapshot.snapshotItemSkuId = "0";
        contributionAnchor.anchorItemSnapshot.snapshotItemPrice = label.goods.getActualPrice();
        contributionAnchor.anchorItemSnapshot.snapshotItemTitle = label.goods.getTitle();
        contributionAnchor.anchorItemSnapshot.snapshotItemStore = label.goods.getShopName();
        contributionAnchor.anchorItemSnapshot.snapshotCommissionRate = label.goods.getCommissionRate();
        contributionAnchor.anchorItemSnapshot.snapshotItemImages
                = ContributionAnchor.AnchorItemSnapshot.fromImages(label.goods.getImageList());
        return contributionAnchor;
    }

    /**
     * Converts labels in order with toAnchor; an empty list gives an empty result.
     */
    private List<ContributionAnchor> toAnchors(List<ImageEditModel.ContributionLabel> labels) {
        List<ContributionAnchor> contributionAnchors = new ArrayList<>();
        for (ImageEditModel.ContributionLabel label : labels) {
            contributionAnchors.add(toAnchor(label));
        }
        return contributionAnchors;
    }

    /**
     * Builds an attr holding only room_type. Any other keys of an image's original attr are
     * therefore not carried over when an edited image is converted back.
     */
    private JSONObject spaceTagToJson(ContributionSpaceTag spaceTag)
    {
        JSONObject json = new JSONObject();
        json.put("room_type", spaceTag.code);
        return json;
    }

    /**
     * Keeps list order, so editor positions line up with indices in images.
     */
    private List<ImageEditModel> toEditModels() {
        List<ImageEditModel> models = new ArrayList<>();
        for (ContributionImage image : images) {
            models.add(toEditModel(image));
        }
        return models;
    }

    /**
     * Without a crop, one ImageModel built from the url and size is shared as both the result and
     * the original image. With a crop, the stored crop and origin images are used as they stand.
     */
    public ImageEditModel toEditModel(ContributionImage image) {
        ImageEditModel editModel = new ImageEditModel();
        if (image.cropImage == null) {
            ImageModel nativeImage = new ImageModel();
            nativeImage.path = image.url;
            nativeImage.width = image.width;
            nativeImage.height = image.height;
            editModel.resultImage = nativeImage;
            editModel.originalImage = nativeImage;
        } else {
            editModel.resultImage = image.cropImage;
            editModel.originalImage = image.originImage;
        }

        // The editor's changed flag carries the cover marker; toContributionImage reads it back
        // into isCover.
        editModel.changed = image.isCover;

        // Anchors are left out when null, so editModel.labels keeps its default.
        if (image.anchors != null) {
            editModel.labels = toLabels(image.anchors);
        }

        // The room type in attr is resolved to a space tag; an unknown or absent code leaves
        // spaceTag null.
        if (image.attr != null) {
            editModel.spaceTag = findSpaceTag(image.attr);
        }

        return editModel;
    }

    /**
     * Builds a new ContributionImage. The editor's result image becomes cropImage and supplies the
     * width and height, so resultImage must be non-null.
     */
    public ContributionImage toContributionImage(ImageEditModel editModel){
        ContributionImage image = new ContributionImage();
        image.originImage = editModel.originalImage;
        image.cropImage = editModel.resultImage;
        image.isCover = editModel.changed;
        image.width = image.cropImage.width;
        image.height = image.cropImage.height;
        // Only a network image has its path copied into url; for a local result the new object's
        // url stays unset.
        if(editModel.resultImage.isFromNet()){
            image.url = editModel.resultImage.path;
        }

        if(editModel.spaceTag != null){
            image.attr = spaceTagToJson(editModel.spaceTag);
        }

        // Anchors are rebuilt only when the editor returned a label list.
        if (editModel.labels != null) {
            image.anchors = toAnchors(editModel.labels);
        }

        return image;
    }

    /**
     * Rebuilds an editor label from an anchor. Percent positions are divided by 100, so
     * horizontalPos 25 gives posX 0.25, and reverse true gives direction 0. anchorItemSnapshot
     * must be non-null, since its fields are read unconditionally.
     */
    public ImageEditModel.ContributionLabel toLabel(ContributionAnchor contributionAnchor) {
        ImageEditModel.ContributionLabel label = new ImageEditModel.ContributionLabel();
        ImageEditModel.ContributionLabel.Label innerLabel = new ImageEditModel.ContributionLabel.Label();
        innerLabel.direction = contributionAnchor.reverse ? 0 : 1;
        innerLabel.posX = contributionAnchor.horizontalPos.doubleValue() / 100;
        innerLabel.posY = contributionAnchor.verticalPos.doubleValue() / 100;
        label.label = innerLabel;

        // ContributionAnchor --> SelectionGoods
        SelectionGoods selectionGoods = new SelectionGoods();
        selectionGoods.setItemId(contributionAnchor.id);
        selectionGoods.setCid(contributionAnchor.contractId);
        selectionGoods.setPictureUrl(contributionAnchor.customItemCover);
        selectionGoods.setShopName(contributionAnchor.anchorItemSnapshot.snapshotItemStore);

        // Fill from anchorItemSnapshot
        selectionGoods.setItemId(contributionAnchor.anchorItemSnapshot.snapshotItemId);
        selectionGoods.setActualPrice(contributionAnchor.anchorItemSnapshot.snapshotItemPrice);
        selectionGoods.setTitle(contributionAnchor.anchorItemSnapshot.snapshotItemTitle);
        selectionGoods.setShopName(contributionAnchor.anchorItemSnapshot.snapshotItemStore);
        selectionGoods.setCommissionRate(contributionAnchor.anchorItemSnapshot.snapshotCommissionRate);
        selectionGoods.setImageList
                (ContributionAnchor.AnchorItemSnapshot.getImages(contributionAnchor.anchorItemSnapshot.snapshotItemImages));

        // The custom cover, short tag and title round-trip through CustomAnchorProp, which
        // toAnchor reads back.
        SelectionGoods.CustomAnchorProp customAnchorProp = new SelectionGoods.CustomAnchorProp();
        customAnchorProp.setCustomPic(contributionAnchor.customItemCover);
        customAnchorProp.setShortTag(contributionAnchor.description);
        customAnchorProp.setShortTitle(contributionAnchor.customItemTitle);

        selectionGoods.setCustomAnchorProp(customAnchorProp);
        label.goods = selectionGoods;
        return label;
    }

    /**
     * Requires context.activityDetail with non-null bizLimit and materialLimit; the minimum sizes
     * are truncated to int. The listener is registered before build, and the editor is started
     * from the task's activity.
     */
    public void launchEditor(DesignerContributionContext context) {
        ContributionActivityDetail activityDetail = context.activityDetail;
        ContributionBizLimit bizLimit = activityDetail.bizLimit;
        ContributionMaterialLimit materialLimit = activityDetail.materialLimit;

        ImageEdit.Builder editBuilder =
                new ImageEdit.Builder();

        ContributionEventCenter.EditEventListener eventListener = new ContributionEventCenter.EditEventListener() {
            @Override
            public void onEditFinished(
                    Activity editActivity, ArrayList<Object> imageEditModelList) {
                // Each path that reports a result finishes the editor activity first, so the
                // caller receives results after the editor is closed.
                editActivity.finish();
                List<ContributionImage> contributionImageList = new ArrayList<>();
                // Items arrive as Object and are cast to ImageEditModel; an item of any other type
                // would throw ClassCastException.
                for (Object model : imageEditModelList)
                {
                    ContributionImage imageModel = toContributionImage((ImageEditModel)model);
                    contributionImageList.add(imageModel);
                }
                // The converted list keeps the editor's order, including any images the user
                // removed or reordered there.
                callback.onSuccess(contributionImageList);
            }

            @Override
            public void onEditResult(Activity editActivity, int position, boolean delete) {
                // Only a delete event is handled; other results keep the editor open and report
                // nothing, and the position is not used.
                if (delete) {
                    editActivity.finish();
                    // Cancel the editing when removing all images in the crop activity.
                    callback.onError("EDIT_CANCEL", "全部删除");
                }
            }

            @Override
            public void onEditStarted(Activity editActivity) {
                // The default wording is for plain editing; publishing mode swaps the title, the
                // text and the reported quit message.
                String title = "退出编辑";
                String text = "您是否确认退出当前编辑，退出后您编辑的内容将清空";
                String leftButtonText = "确定退出";
                String rightButtonText = "取消";
                final String quitMessage = isPublishing ? "退出投稿" : "放弃编辑";

                if (isPublishing) {
                    title = "退出投稿";
                    text = "您是否确认退出投稿，退出后您编辑的内容将全部清空";
                }

                DialogInterface.OnClickListener leftButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming quits: the editor closes and the caller gets EDIT_QUID with
                        // the mode-specific message.
                        editActivity.finish();
                        callback.onError("EDIT_QUID", quitMessage);
                        dialog.dismiss();
                    }
                };

                DialogInterface.OnClickListener rightButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling keeps the user editing. The status bar style is reapplied for
                        // editors based on BaseMvpActivity before the dialog is dismissed.
                        if (editActivity instanceof BaseMvpActivity) {
                            ((BaseMvpActivity) editActivity).applyStatusBarStyle();
                        }
                        dialog.dismiss();
                    }
                };

                DialogUtils.createAndShowDialog(editActivity, title, text,
                        leftButtonText, rightButtonText, leftButtonListener, rightButtonListener);
            }
        };
        editBuilder.addEditListener(eventListener);
        editBuilder.setCurrentIndex(imageLimit);
        // toEditModels runs here, so images must already be set when launchEditor is called.
        editBuilder.setImageEditModels(toEditModels());
        // Aspect ratios come from the material limit through PickerTask; the minimum and maximum
        // anchor counts per image come from the business limits.
        editBuilder.setAspectRatios(PickerTask.buildAspectRatios(materialLimit));
        editBuilder.setMinWidth(materialLimit.minWidth.intValue());
        editBuilder.setMinHeight(materialLimit.minHeight.intValue());
        editBuilder.setNeedCover(enableCrop);
        editBuilder.setMaxLabel(bizLimit.maxAnchorNumPerMaterial);
        editBuilder.setMinLabel(bizLimit.minAnchorNumPerMaterial);
        editBuilder.setActivityId(context.activityDetail.id);
        editBuilder.setPoolCheck(context.activityDetail.poolCheck);
        ImageEdit editor = editBuilder.build();
        editor.start(activity);
    }
}
