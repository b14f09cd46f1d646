/*
 * A single shared presenter that edits, validates, uploads and publishes a multi-image
 * contribution held in a DesignerContributionContext. Screens supply its state through
 * setContributionContext, setContribution and setView, and most methods use the context and its
 * model without null checks. Image edits change the model's image list and set the dirty flag.
 * preview, publish and submitContribution share one chain: local validation, a loading indicator,
 * the online anchor check, image upload, then the previewer or the publish or save API. Feedback
 * reaches the screen through a weak reference, so it is dropped once the view is gone or detached.
 */
package com.talvario.android.contribution.multiimage;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.DesignerContributionContext;
import com.talvario.android.contribution.draft.ContributionDraftCenter;
import com.talvario.android.contribution.model.ContributionBizLimit;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.ContributionModel;
import com.talvario.android.contribution.preview.ContributionPreviewer;
import com.talvario.android.contribution.publish.request.ContributionPublishApi;
import com.talvario.android.contribution.task.ContributionOnlineCheck;
import com.talvario.android.contribution.task.UploadImageTask;
import com.talvario.android.contribution.user.model.ContributionUserProInfo;
import com.talvario.android.contribution.utils.CheckUtils;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.UTUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiImageContributionPublisher {

    /**
     * Created eagerly. Its state carries over between screens until the setters replace it or
     * finishAndRelease clears the contribution and view.
     */
    private static final MultiImageContributionPublisher instance = new MultiImageContributionPublisher();

    /**
     * Title length bounds passed to CheckUtils.isLengthWithin. The same numbers are formatted into
     * the toast, which shows "4-19".
     */
    public static final int TITLE_MIN_LENGTH = 4;
    public static final int TITLE_MAX_LENGTH = 19;

    /**
     * Summary length bounds used by validate. The maximum is declared before the minimum.
     */
    public static final int DESC_MAX_LENGTH = 400;
    public static final int DESC_MIN_LENGTH = 50;


    /**
     * Held weakly so the presenter does not keep the screen alive. Every UI call checks both the
     * reference and its referent, because either can be null.
     */
    WeakReference<IPublishView> viewRef;

    /**
     * pickImages, exit and submitContribution dereference this without a check. finishAndRelease
     * sets it to null after calling destroy.
     */
    private MultiImageContribution contribution;

    DesignerContributionContext contributionContext;

    /**
     * Starts true. markDirty sets it after image removal or reordering, and isDirty exposes it to
     * callers.
     */
    boolean dirty = true;//默认值为true 标识数据改变

    public static MultiImageContributionPublisher getInstance() {
        return instance;
    }

    public void markDirty() {
        dirty = true;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void startPublishActivity(Activity activity) {
        // Upload starts with null success and failure callbacks before the publish screen opens.
        // It runs in the background while the user fills in the form, and later chains upload
        // again before use.
        UploadImageTask.uploadImages(contributionContext.model.images, null, null);
        activity.startActivity(new Intent(activity, MultiImageContributionPublishActivity.class));
    }


    public void removeImage(int position) {
        // The cover flag must be read before remove(), because removal shifts the indexes of later
        // images.
        if (contributionContext.model.images.get(position).isCover) {
            contributionContext.model.liteAppCover = null;
        }
        contributionContext.model.images.remove(position);
        //空间
        contributionContext.model.sceneTags = new ArrayList<String>();
        for (ContributionImage image : contributionContext.model.images) {
            if (image.attr != null) {
                String room_type = image.attr.getString("room_type");
                if (!contributionContext.model.sceneTags.contains(room_type)) {
                    contributionContext.model.sceneTags.add(room_type);
                }
            }
        }

        markDirty();
    }


    public void swapImages(int from, int to) {
        // Collections.swap throws IndexOutOfBoundsException for an out-of-range position. Flags
        // such as isCover live on the image objects, so they move with them.
        Collections.swap(contributionContext.model.images, from, to);
        markDirty();
    }

    public void preview(final Activity activity) {
        // With alerts on, validate shows its own message for the first failed rule, so this method
        // just stops.
        if (!validate(true)) {
            return;
        }
        if (null != viewRef && null != viewRef.get()) {
            viewRef.get().showLoading();
        }


        // Upload starts only from the callback handed to the anchor check. The loading indicator
        // is hidden on both upload outcomes before the previewer opens or the failure toast
        // appears.
        ContributionOnlineCheck.validateAnchors(contributionContext, contributionContext.model.images, () -> {
            UploadImageTask.uploadImages(contributionContext.model.images,
                    () -> {
                        if (null != viewRef && null != viewRef.get()) {
                            viewRef.get().hideLoading();
                        }
                        ContributionPreviewer.startPreview(activity, contributionContext.model,
                                contributionContext.activityDetail,
                                1);
                    },
                    () -> {
                        if (null != viewRef && null != viewRef.get()) {
                            viewRef.get().hideLoading();
                            viewRef.get().showToast("图片上传失败，请重试");
                        }
                    });
        }, viewRef, true);

    }

    public void publish() {
        if (!validate(true)) {
            return;
        }
        if (null != viewRef && null != viewRef.get()) {
            viewRef.get().showLoading();
        }

        // Unlike preview, the success path leaves the loading indicator up. publishContribution's
        // callback hides it.
        ContributionOnlineCheck.validateAnchors(contributionContext, contributionContext.model.images, () -> {

            UploadImageTask.uploadImages(contributionContext.model.images,
                    () -> {
                        publishContribution();
                    },
                    () -> {
                        if (null != viewRef && null != viewRef.get()) {
                            viewRef.get().hideLoading();
                        }
                        showToast2("图片上传失败");
                    });
        }, viewRef, true);

    }

    public void submit() {
        // An explicit draft save with messages shown, keeping the screen open.
        submitContribution(true, false);
    }


    /**
     * @param showAlet           需要弹窗
     * @param isFinishWhenFinish 退出当前页面
     */
    public void submitContribution(boolean showAlet, boolean isFinishWhenFinish) {
        // Group info is filled and the local draft is saved before validation, so input is stored
        // even when it fails the checks. With isFinishWhenFinish the screen closes even on a
        // validation failure.
        fillGroupInfo(contributionContext);
        saveDraft();
        //草稿只保存，不做字段校验
        if (!validate(showAlet)) {
            if (isFinishWhenFinish) {
                finishAndRelease();
            }
            return;
        }
        contribution.markChanged();
        if (null != viewRef && null != viewRef.get()) {
            viewRef.get().showLoading();
        }


        // showAlet is also passed to the anchor check, so a silent save stays silent.
        // DraftSaveCallback receives both flags to decide on messages and closing the screen.
        ContributionOnlineCheck.validateAnchors(contributionContext, contributionContext.model.images, () -> {
            UploadImageTask.uploadImages(contributionContext.model.images,
                    () -> {
                        ContributionPublishApi.saveContribution(contributionContext.model, contributionContext.activityDetail,
                                new DraftSaveCallback(this, isFinishWhenFinish, showAlet));
                    },
                    () -> {
                        if (null != viewRef && null != viewRef.get()) {
                            viewRef.get().hideLoading();
                        }
                        if (showAlet) {
                            showToast2("图片上传失败");
                        }
                    });
        }, viewRef, showAlet);

    }

    final void showToast2(String msg) {
        if (null != viewRef && null != viewRef.get()) {
            viewRef.get().showToast(msg);
        }
    }

    private void publishContribution() {
        fillGroupInfo(contributionContext);
        // Group info is filled again here because publish() does not go through
        // submitContribution.
        ContributionPublishApi.publishContribution(contributionContext.model, contributionContext.activityDetail, new IRequestCallback() {
            @Override
            public void onError(Throwable throwable) {
                // On error, only a tracking event and a toast happen. The model, draft and
                // contribution are kept, so the user can retry.
                UTUtil.clickEventTrack("Page_contributionPublish", "publishFail", null);
                if (null != viewRef && null != viewRef.get()) {
                    viewRef.get().hideLoading();
                    viewRef.get().showToast("发布失败，请稍后重试");
                }
            }

            @Override
            public void onSuccess(Object data) {
                // On success the local draft is removed and the view is notified. finishAndRelease
                // then closes the screen and destroys the contribution, so nothing here may touch
                // contribution afterwards.
                deleteDraft();
                if (null != viewRef && null != viewRef.get()) {
                    IPublishView iPublishView = viewRef.get();
                    iPublishView.hideLoading();
                    iPublishView.showPublishSuccess();
                }
                contribution.markChanged();
                finishAndRelease();
            }
        });
    }


    /**
     * Acts only when groupId is unset. It takes the first group id and, if present, the first
     * group's owner. For example, groupIdList [g1, g2] with groupList [A, B] gives groupId g1 and
     * groupOwnerId A.owner. groupGetResult is dereferenced whenever userProInfo is non-null.
     */
    public static void fillGroupInfo(DesignerContributionContext contributionContext) {
        if (contributionContext.model.groupId == null) {
            if (contributionContext.userProInfo != null) {
                ContributionUserProInfo.GroupInfo groupInfo = contributionContext.userProInfo.groupGetResult;
                if (groupInfo.hasGroup) {
                    if (groupInfo.groupIdList != null && groupInfo.groupIdList.size() > 0) {
                        contributionContext.model.groupId = groupInfo.groupIdList.get(0);

                        if (null != groupInfo.groupList && groupInfo.groupList.size() > 0) {
                            ContributionUserProInfo.GroupOwner groupOwner = groupInfo.groupList.get(0);
                            contributionContext.model.groupOwnerId = groupOwner.owner;
                        }

                    }
                }
            }
        }
    }

    /**
     * Each limit pair is enforced unless both its min and max are zero. The first violated limit
     * returns false, after an optional toast.
     */
    private boolean checkBizLimit(boolean showAlet) {
        ContributionBizLimit bizLimit = contributionContext.activityDetail.bizLimit;
        ContributionModel contributionModel = contributionContext.model;

        //检查空间数
        if ((bizLimit.minSpaceNum != bizLimit.maxSpaceNum) ||
                (bizLimit.maxSpaceNum != 0)) {
            // Uses the scene tags derived from the images, not a count taken from the images here.
            // For example, with min 1, max 3 and four tags, it fails with the "cannot exceed 3"
            // message.
            int space = contributionModel.sceneTags.size();

            int minSpaceNum = bizLimit.minSpaceNum;
            int maxSpaceNum = bizLimit.maxSpaceNum;

            if (space < minSpaceNum) {
                if (showAlet) {
                    showToast2("当前空间数【" + space + "】，空间数至少为【" + minSpaceNum + "】个");
                }

                return false;
            } else if (space > maxSpaceNum) {

                if (showAlet) {
                    showToast2("当前空间数【" + space + "】，空间数不能超过【" + maxSpaceNum + "】个");
                }

                return false;
            }
        }

        //检查图片信息
        List<ContributionImage> images = contributionModel.images;
        int anchorSum = 0;
        //用 room_type 统计同一场景数量
        Map<String, Integer> imgRoomCategoryInfo = new HashMap<>();
        for (ContributionImage image : images) {
            //Anchor
            if (null == image.anchors) {
                // A missing anchor list is replaced on the model itself, so later code can rely on
                // a non-null list.
                image.anchors = new ArrayList<>();
            }
            int anchorNum = image.anchors.size();

            if ((bizLimit.maxAnchorNumPerMaterial != bizLimit.minAnchorNumPerMaterial) || (bizLimit.maxAnchorNumPerMaterial != 0)) {
                // The per-image range is inclusive. With min 1 and max 5, an image with 0 or 6
                // anchors fails.
                if (anchorNum > bizLimit.maxAnchorNumPerMaterial || anchorNum < bizLimit.minAnchorNumPerMaterial) {
                    if (showAlet) {
                        showToast2(String.format("每张图片中必须包含%d-%d个标签", bizLimit.minAnchorNumPerMaterial, bizLimit.maxAnchorNumPerMaterial));
                    }

                    return false;
                }
            }
            // Only reached when the image passed its own check, so the sum covers every image once
            // the loop completes.
            anchorSum += anchorNum;

            //检查条件
            JSONObject attr = image.attr;
            // Images without attr are not counted in any scene. A missing room_type is counted
            // under a null key, which HashMap allows.
            if (null != attr) {
                String roomCategory = attr.getString("room_type");
                Integer count = imgRoomCategoryInfo.get(roomCategory);
                if (null == count) {
                    count = 0;
                }
                imgRoomCategoryInfo.put(roomCategory, count + 1);
            }

        }

        // For example, three images with 2 anchors each give a sum of 6, which fails when
        // maxAnchorNum is 5.
        if ((bizLimit.maxAnchorNum != bizLimit.minAnchorNum) || (bizLimit.maxAnchorNum != 0)) {

            if (anchorSum < bizLimit.minAnchorNum) {
                if (showAlet) {
                    showToast2(String.format("作品的总标签数【%d】个，小于该投稿活动的最小标签数【%d】个，请修改", anchorSum, bizLimit.minAnchorNum));
                }
                return false;
            }

            if (anchorSum > bizLimit.maxAnchorNum) {
                if (showAlet) {
                    showToast2(String.format("作品的总标签数【%d】个，大于该投稿活动的最大标签数【%d】个，请修改", anchorSum, bizLimit.maxAnchorNum));
                }
                return false;
            }
        }

        // Only scenes that appear in the images are checked. For example, counts {living: 3,
        // bedroom: 1} with min 2 and max 3 fail on bedroom's minimum.
        if ((bizLimit.maxMaterialNumPerSpace != bizLimit.minMaterialNumPerSpace) || (bizLimit.maxMaterialNumPerSpace != 0)) {
            Collection<Integer> values = imgRoomCategoryInfo.values();
            for (Integer count : values) {
                if (count > bizLimit.maxMaterialNumPerSpace) {
                    if (showAlet) {
                        showToast2("相同场景的图片不能超过" + bizLimit.maxMaterialNumPerSpace + "张");
                    }

                    return false;
                }

                if (count < bizLimit.minMaterialNumPerSpace) {
                    if (showAlet) {
                        showToast2("相同场景的图片至少为" + bizLimit.minMaterialNumPerSpace + "张");
                    }
                    return false;
                }
            }

        }
        return true;
    }

    public void setContributionContext(DesignerContributionContext designerContributionContext) {
        this.contributionContext = designerContributionContext;
    }

    /**
     * Passes if any image carries the cover flag. It does not check how many images carry it.
     */
    private boolean checkCover(boolean showAlet) {

        boolean hasCover = false;

        List<ContributionImage> images = contributionContext.model.images;
        for (ContributionImage image : images) {
            if (image.isCover) {
                hasCover = true;
                break;
            }
        }
        if (!hasCover) {
            if (showAlet) {
                showToast2("请设置封面图");
            }
            return false;
        }
        return true;
    }

    public void saveDraft() {
        // Drafts are keyed by activity id. The save is skipped when the context, activity or model
        // is missing.
        if (null != contributionContext) {
            if (null != contributionContext.activityDetail &&
                    null != contributionContext.model) {
                ContributionDraftCenter.saveDraft(contributionContext.model, contributionContext.activityDetail.id);
            }
        }
    }

    /**
     * Clears the draft stored under the same activity id that saveDraft uses.
     */
    public void deleteDraft() {
        if (null != contributionContext) {
            if (null != contributionContext.activityDetail) {
                ContributionDraftCenter.clearDraft(contributionContext.activityDetail.id);
            }

        }
    }

    public void detachView() {
        // Drops only the view. The context and contribution stay for the next screen that calls
        // setView.
        viewRef = null;
    }

    /**
     * The view finishes first, then the contribution is destroyed and both references are cleared.
     * contributionContext is kept.
     */
    public void finishAndRelease() {
        if (null != viewRef && null != viewRef.get()) {
            viewRef.get().finish();
        }
        if (null != contribution) {
            contribution.destroy();
            contribution = null;
        }
        viewRef = null;
    }

    public DesignerContributionContext getContributionContext() {
        return contributionContext;
    }

    /**
     * Requires setContribution to have been called. It passes the index through to
     * editExistingImages.
     */
    public void pickImages(Activity context, int currentIndex) {
        contribution.editExistingImages(context, currentIndex);
    }

    public void exit(Activity activity) {
        // Hands the activity to the contribution's image-picking flow.
        contribution.pickImages(activity);
    }

    public void setContribution(MultiImageContribution multiImageContribution) {
        this.contribution = multiImageContribution;
    }

    public void setView(IPublishView view) {
        // Each call replaces the previous view, so only the latest screen gets callbacks.
        viewRef = new WeakReference<>(view);
    }

    /**
     * Checks in order: activity, model, title, summary, style tags, images, cover, then business
     * limits, stopping at the first failure. A missing activity or model fails without any
     * message. The other messages appear only when showAlet is set and a view is attached.
     */
    public boolean validate(boolean showAlet) {
        if (null == contributionContext.activityDetail) {
            return false;
        }
        ContributionModel contributionModel = contributionContext.model;
        if (null == contributionModel) {
            return false;
        }
        String title = contributionModel.title;
        if (!CheckUtils.isLengthWithin(title, TITLE_MIN_LENGTH, TITLE_MAX_LENGTH)) {
            if (null != viewRef && null != viewRef.get()) {
                if (showAlet) {
                    // The format fills in the constants, giving the range 4-19.
                    viewRef.get().showToast(String.format("请输入%d-%d个字的标题", TITLE_MIN_LENGTH, TITLE_MAX_LENGTH));
                }
            }
            return false;
        }

        String desc = contributionModel.summary;
        if (!CheckUtils.isLengthWithin(desc, DESC_MIN_LENGTH, DESC_MAX_LENGTH)) {
            if (null != viewRef && null != viewRef.get()) {
                if (showAlet) {
                    viewRef.get().showPublishFailureDescription();
                }
            }
            return false;
        }

        List<String> styleTags = contributionModel.styleTags;
        // At least one style tag is required. A null list counts as empty.
        if (null == styleTags || styleTags.size() == 0) {
            if (null != viewRef && null != viewRef.get()) {
                if (showAlet) {
                    viewRef.get().showPublishFailure();
                }
            }
            return false;
        }

        //检查图片
        List<ContributionImage> images = contributionModel.images;
        // Checked before checkCover and checkBizLimit, which iterate the list without a null
        // check.
        if (null == images || images.size() == 0) {
            if (null != viewRef && null != viewRef.get()) {
                if (showAlet) {
                    viewRef.get().showToast("请添加图片");
                }
            }
            return false;
        }

        if (!checkCover(showAlet)) {
            return false;
        }

        //检查投稿限制
        return checkBizLimit(showAlet);

    }
}
