/*
 * Holds the single in-progress mixed-scene contribution and drives its edit, preview, save and
 * publish flow. onStart makes sure the shared context has a ContributionModel, derives the
 * editable MixSceneModel from it and opens the publish screen, which then registers itself through
 * setView. Preview, submit and save run the same chain. If the cover has no URL it is uploaded
 * first, and the MixSceneModel is copied back into context.model. The activity's limits are then
 * checked locally, the online anchor check runs and every material image is uploaded. Last comes
 * the previewer or the publish or save API.
 */
package com.talvario.android.contribution.mixscene;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.talvario.android.contribution.BaseContribution;
import com.talvario.android.contribution.draft.ContributionDraftCenter;
import com.talvario.android.contribution.mixscene.model.MixSceneModel;
import com.talvario.android.contribution.model.ContributionBizLimit;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.ContributionModel;
import com.talvario.android.contribution.multiimage.MultiImageContributionPublisher;
import com.talvario.android.contribution.preview.ContributionPreviewer;
import com.talvario.android.contribution.publish.request.ContributionPublishApi;
import com.talvario.android.contribution.task.ContributionOnlineCheck;
import com.talvario.android.contribution.task.UploadImageTask;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MixSceneContribution extends BaseContribution {
    /**
     * Eagerly created singleton; the publish screen and every flow method reach the same
     * contribution state through getInstance.
     */
    private static final MixSceneContribution instance = new MixSceneContribution();
    /**
     * Weak so the long-lived singleton does not keep a finished screen alive; every use checks
     * both the reference and its target for null before calling it.
     */
    WeakReference<ContributionOnlineCheck.IView> viewRef;
    /**
     * Set by markModified, cleared after a successful publish and on destroy; the screen reads it
     * through isModified to decide whether leaving needs a confirmation dialog.
     */
    boolean modified = false;

    /**
     * Editable form model derived from context.model in onStart and written back into it by
     * uploadCoverThen before each validation; null after destroy.
     */
    public MixSceneModel model;

    /**
     * Last step of submit, reached only after the cover and every material image uploaded. On
     * success the draft is cleared and the modified flag reset, and the screen navigates to the
     * user's contribution list before destroy runs, because destroy finishes the screen and drops
     * viewRef.
     */
    private void publish(Activity activity) {
        ContributionPublishApi.publishContribution(context.model, context.activityDetail, new IRequestCallback() {
            @Override
            public void onError(Throwable throwable) {
                UTUtil.clickEventTrack("Page_contributionPublish", "publishFail", null);
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().hideLoading();
                    viewRef.get().showToast("发布失败，请稍后重试");
                }
            }

            @Override
            public void onSuccess(Object o) {
                UTUtil.clickEventTrack("Page_contributionPublish", "publishSuccess", null);
                deleteDraft();
                modified = false;
                if (viewRef != null && viewRef.get() != null) {
                    viewRef.get().hideLoading();
                    viewRef.get().showToast("发布成功");
                    Nav.f(activity).A("talvario://m.talvario.com/myContributionList");
                }
                // markChanged and destroy run even when the screen is already gone, so the
                // singleton's state is reset either way.
                markChanged();
                destroy();
            }
        });
    }

    /**
     * Shared failure reporter for the flows; when the screen has been released it does nothing, so
     * callbacks arriving after exit show no message.
     */
    final void hideLoadingAndShowToast(String message) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().hideLoading();
            viewRef.get().showToast(message);
        }
    }

    private boolean validateAndReport(boolean showToast) {
        return validateContribution(showToast);
    }

    /**
     * Checks the activity's bizLimit in a fixed order and stops at the first failure: space count,
     * anchors per image, total anchors, then images per space. showToast only decides whether the
     * reason is shown; the returned result is the same either way.
     */
    private boolean validateContribution(boolean showToast) {
        ContributionBizLimit bizLimit = context.activityDetail.bizLimit;
        ContributionModel contribution = context.model;

        //检查创建图片空间数量
        if (bizLimit.minSpaceNum != bizLimit.maxSpaceNum || bizLimit.maxSpaceNum != 0) {
            if (getSpaceCount() < bizLimit.minSpaceNum) {
                // 不足最少空间数量
                if (showToast) {
                    hideLoadingAndShowToast("当前已设置图片的空间数为【" + getSpaceCount() + "】，至少为【" + bizLimit.minSpaceNum + "】个");
                }
                return false;
            } else if (getSpaceCount() > bizLimit.maxSpaceNum) {
                //超过最大空间数量
                if (showToast) {
                    hideLoadingAndShowToast("当前已设置图片的空间数为【" + getSpaceCount() + "】，不能超过【" + bizLimit.maxSpaceNum + "】个");
                }
                return false;
            }
        }

        //检查标签数量，及单个场景图片标签数量
        Map<String, Integer> groupStats = new HashMap<>();
        int anchorCount = 0;
        if (contribution.materials != null) {
            // Only non-null images that are not Link_Scene and carry a groupId attribute count
            // toward anchor totals and per-space image counts.
            for (ContributionImage image: contribution.materials) {
                if (image == null) continue;
                if ("Link_Scene".equals(image.type)) continue;

                // 只统计带 groupId 的图片
                if (image.attr == null || !image.attr.containsKey("groupId")) {
                    continue;
                }

                //fillup missing list of anchor
                if (image.anchors == null) {
                    // Replaces a missing anchor list in the model itself, so the size read below
                    // and later steps never meet a null list.
                    image.anchors = new ArrayList<>();
                }

                // 检查单个图片标签数目
                int anchorNum = image.anchors.size();
                // Example: with per-image limits 1 to 5, an image with 0 anchors fails here even
                // when the total across all images is within range.
                if (bizLimit.maxAnchorNumPerMaterial != bizLimit.minAnchorNumPerMaterial || bizLimit.maxAnchorNumPerMaterial != 0) {
                    if (anchorNum > bizLimit.maxAnchorNumPerMaterial || anchorNum < bizLimit.minAnchorNumPerMaterial) {
                        if (showToast) {
                            hideLoadingAndShowToast(String.format("每张图片中必须包含%d-%d个标签", bizLimit.minAnchorNumPerMaterial, bizLimit.maxAnchorNumPerMaterial));
                        }
                        return false;
                    }
                }

                //统计总标签数
                anchorCount += anchorNum;

                //统计相同空间里图片数量
                if (image.attr != null) {
                    String groupId = image.attr.getString("groupId");
                    // Counts images per groupId; two images in group A and one in B give {A=2,
                    // B=1}, each checked against the per-space range below.
                    Integer groupCnt = groupStats.get(groupId);
                    if (groupCnt == null) {
                        groupCnt = 0;
                    }
                    groupStats.put(groupId, groupCnt + 1);
                }
            }
        }

        //检查创建标签总数
        if (bizLimit.maxAnchorNum != bizLimit.minAnchorNum || bizLimit.maxAnchorNum != 0) {
            if (anchorCount < bizLimit.minAnchorNum) {
                //标签总数小于最小标签数
                if (showToast) {
                    hideLoadingAndShowToast(String.format("作品的总标签数【%d】个，小于该投稿活动的最小标签数【%d】个，请修改", anchorCount, bizLimit.minAnchorNum));
                }
                return false;
            } else if (anchorCount > bizLimit.maxAnchorNum) {
                // 标签超过了最大标签数
                if (showToast) {
                    hideLoadingAndShowToast(String.format("作品的总标签数【%d】个，大于该投稿活动的最大标签数【%d】个，请修改", anchorCount, bizLimit.maxAnchorNum));
                }
                return false;
            }
        }

        //检查单个空间里图片数量
        if (bizLimit.maxMaterialNumPerSpace != bizLimit.minMaterialNumPerSpace || bizLimit.maxMaterialNumPerSpace != 0) {
            // A space with no counted image never appears in groupStats, so the minimum here
            // applies only to groups holding at least one counted image.
            for (Integer cnt: groupStats.values()) {
                if (cnt > bizLimit.maxMaterialNumPerSpace) {
                    if (showToast) {
                        hideLoadingAndShowToast("相同场景的图片不能超过" + bizLimit.maxMaterialNumPerSpace + "张");
                    }
                    return false;
                }

                if (cnt < bizLimit.minMaterialNumPerSpace) {
                    if (showToast) {
                        hideLoadingAndShowToast("相同场景的图片至少为" + bizLimit.minMaterialNumPerSpace + "张");
                    }
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs the next step after copying MixSceneModel into context.model. A cover that already has
     * a URL skips the upload. Otherwise the cover is uploaded first, and if that upload fails only
     * a toast is shown and the next step never runs.
     */
    private void uploadCoverThen(Runnable runnable) {
        Runnable uploadSuccessHandler = () -> {
            if (model != null && context != null && context.model != null) {
                model.toContribution(context.model);
            }
            runnable.run();
        };
        if (!TextUtils.isEmpty(model.coverImage.url)) {
            uploadSuccessHandler.run();
        } else {
            UploadImageTask.uploadImages(
                    Collections.singletonList(model.coverImage),
                    uploadSuccessHandler,
                    () -> hideLoadingAndShowToast("封面图上传失败，请重试")
            );
        }
    }

    public static MixSceneContribution getInstance() {
        return instance;
    }

    private void startPublishActivity(Activity activity) {
        activity.startActivity(new Intent(activity, MixSceneContributionPublishActivity.class));
    }

    public void markModified() {
        modified = true;
    }

    /**
     * Runs the shared chain and opens the previewer once every material image has uploaded; unlike
     * submit and save it does not call fillGroupInfo before validating.
     */
    public void preview(Activity activity) {
        uploadCoverThen(() -> {
            // 通用验证
            if (!validateAndReport(true)) {
                return;
            }

            // 在线校验后上传图片
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().showLoading();
            }
            ContributionOnlineCheck.validateAnchors(
                    context,
                    context.model.materials,
                    () -> UploadImageTask.uploadImages(
                            context.model.materials,
                            () -> {
                                if (viewRef != null && viewRef.get() != null) {
                                    viewRef.get().hideLoading();
                                }
                                ContributionPreviewer.startPreview(
                                        activity,
                                        context.model,
                                        context.activityDetail,
                                        1);
                            },
                            () -> {
                                if (viewRef != null && viewRef.get() != null) {
                                    viewRef.get().hideLoading();
                                    viewRef.get().showToast("图片上传失败，请重试");
                                }
                            }
                    ),
                    viewRef,
                    true
            );
        });
    }

    /**
     * Same chain as preview, except that group info is filled into the context before validation
     * and publish runs once all images have uploaded.
     */
    public void submit(Activity activity) {
        uploadCoverThen(() -> {
            MultiImageContributionPublisher.fillGroupInfo(context);
            // 通用校验, 同 preview 逻辑
            if (!validateAndReport(true)) {
                return;
            }

            // 在线校验后上传图片
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().showLoading();
            }

            ContributionOnlineCheck.validateAnchors(
                    context,
                    context.model.materials,
                    () -> UploadImageTask.uploadImages(
                            context.model.materials,
                            // 发布前所有图片上传成功
                            () -> publish(activity),
                            () -> hideLoadingAndShowToast("图片上传失败，请重试")
                    ),
                    viewRef,
                    true
            );
        });
    }

    /**
     * Saves to the server through the shared chain. showTip controls whether validation reasons
     * and the success toast appear and is passed on to the online check. forceClose destroys the
     * flow once local validation fails or the server replies, which the screen uses for
     * save-and-exit.
     */
    public void saveContribution(boolean showTip, boolean forceClose) {
        uploadCoverThen(() -> {
            MultiImageContributionPublisher.fillGroupInfo(context);
            // 存本地草稿
            saveDraft();

            // 通用校验
            if (!validateAndReport(showTip)) {
                if (forceClose) {
                    destroy();
                }
                return;
            }

            // Marked changed as soon as local validation passes, before the online check or any
            // upload has run.
            markChanged();

            // 在线校验后上传图片
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().showLoading();
            }
            ContributionOnlineCheck.validateAnchors(
                    context,
                    context.model.materials,
                    () -> UploadImageTask.uploadImages(
                            context.model.materials,
                            () -> ContributionPublishApi.saveContribution(context.model, context.activityDetail, new IRequestCallback() {
                                @Override
                                public void onError(Throwable throwable) {
                                    if (forceClose) {
                                        destroy();
                                    } else {
                                        hideLoadingAndShowToast("保存失败，请稍后重试");
                                    }
                                }

                                @Override
                                public void onSuccess(Object o) {
                                    if (forceClose) {
                                        destroy();
                                    } else {
                                        // A silent save (showTip false) that succeeds removes the
                                        // local draft, since the server now holds the content; a
                                        // save with tips keeps it.
                                        if (showTip) {
                                            hideLoadingAndShowToast("保存成功");
                                        } else {
                                            deleteDraft();
                                            if (viewRef != null && viewRef.get() != null) {
                                                viewRef.get().hideLoading();
                                            }
                                        }
                                    }
                                }
                            }),
                            () -> hideLoadingAndShowToast("图片上传失败，请重试")),
                    viewRef,
                    showTip
            );
        });
    }

    /**
     * Writes the draft keyed by the activity id; skipped when the context, its activity detail or
     * either model is missing.
     */
    public void saveDraft() {
        if (context != null && context.activityDetail != null && context.model != null && model != null) {
            ContributionDraftCenter.saveDraft(context.model, context.activityDetail.id);
        }
    }

    @Override
    protected void onStart(Activity activity) {
        // 没有投稿数据时新建
        if (context.model == null) {
            context.model = new ContributionModel();
            context.model.type = "Mix_Scene";
            context.model.sceneTags = Collections.singletonList("ALL_QUANWU");
        }
        model = MixSceneModel.fromContribution(context.model);
        startPublishActivity(activity);
    }

    @Override
    public void destroy() {
        // Finishes the screen through viewRef, then drops the reference and the model, so a flow
        // call that reads model afterwards finds null.
        super.destroy();
        modified = false;
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().finish();
            viewRef.clear();
            viewRef = null;
        }
        model = null;
    }

    public void setView(ContributionOnlineCheck.IView view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void deleteDraft() {
        if (context != null && context.activityDetail != null) {
            ContributionDraftCenter.clearDraft(context.activityDetail.id);
        }
    }

    /**
     * Reads the model from the singleton rather than this instance's field path; groups with 2, 0
     * and 1 images give a count of 2.
     */
    public int getSpaceCount() {
        int count = 0;
        MixSceneModel model = MixSceneContribution.getInstance().model;
        for (MixSceneModel.Group group : model.groups) {
            if (group.images.size() > 0) {
                count ++;
            }
        }
        return count;
    }

    public boolean isModified() {
        return modified;
    }
}
