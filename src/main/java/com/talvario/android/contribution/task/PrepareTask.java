/*
 * Checks that the signed-in user may contribute, then gathers the activity detail and any draft
 * into one DesignerContributionContext and hands it to the callback. The chain starts at start()
 * with loadUserInfo(). dispatchLoad() then picks an entry point: loadActivityDetail() when an
 * activity id is given, otherwise loadDraft(). The two loaders call each other until the shared
 * context holds both an activity detail and a model. The checks in validateActivity() run between
 * them. Every outcome ends in either callback.onSuccess with the context or callback.onError with
 * a code and a message.
 */
package com.talvario.android.contribution.task;

import android.app.Activity;
import android.text.TextUtils;

import com.talvario.android.contribution.DesignerContributionContext;
import com.talvario.android.contribution.activitysquare.ContributionActivityDetail;
import com.talvario.android.contribution.activitysquare.ContributionActivityDetailRequest;
import com.talvario.android.contribution.constants.ContributionConstants;
import com.talvario.android.contribution.draft.ContributionDraftCenter;
import com.talvario.android.contribution.model.ContributionModel;
import com.talvario.android.contribution.model.ContributionParams;
import com.talvario.android.contribution.model.PureTask;
import com.talvario.android.contribution.publish.request.ContributionPublishApi;
import com.talvario.android.contribution.user.ContributionUserManager;
import com.talvario.android.contribution.user.model.ContributionUserProInfo;
import com.talvario.android.contribution.utils.ContributionRequestUtil;
import com.talvario.android.contribution.utils.StringUtils;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance carries one preparation. The ids and the context are filled in as the asynchronous
 * steps complete.
 */
public class PrepareTask extends PureTask<ContributionParams, DesignerContributionContext> {

    /**
     * 上下文实例
     */
    private final DesignerContributionContext contributionContext = new DesignerContributionContext();

    private String draftId;

    private String activityId;


    public PrepareTask(Activity activity, ITaskCallback<DesignerContributionContext> callback) {
        super(activity, callback);
    }

    /**
     * The params pair is used with value as the draft id and key as the activity id; either may be
     * empty.
     */
    public void start(ContributionParams params) {
        draftId = params.value;
        activityId = params.key;
        loadUserInfo();
    }

    private void loadUserInfo() {
        ContributionUserManager.fetchUserProInfo(new IRequestCallback<ContributionUserProInfo>() {
            @Override
            public void onError(Throwable throwable) {
                callback.onError("USER_STATUS_ERROR", "用户信息查询失败，请重试");
            }

            @Override
            public void onSuccess(ContributionUserProInfo userProInfo) {
                // A user who still has to pass the guide gets NEED_AUTH with no message, and the
                // account-status flow is started instead of loading anything.
                if (userProInfo.needConfirmGuide()) {
                    callback.onError("NEED_AUTH", null);
                    ContributionUserManager.checkAccountStatus(activity, userProInfo);
                } else {
                    // Stored before dispatchLoad because isTagAllowed, isRoleAllowed and the role
                    // message read userProInfo later.
                    contributionContext.userProInfo = userProInfo;
                    dispatchLoad();
                }
            }
        });
    }


    private void dispatchLoad() {
        // The activity id takes priority. With only a draft id, the draft is fetched first and
        // supplies the activity id itself. With neither id, the request fails with PARAMS_NULL.
        if (TextUtils.isEmpty(activityId)) {
            if (TextUtils.isEmpty(draftId)) {
                //活动参数为空，并且草稿参数为空
                callback.onError("PARAMS_NULL", "请求参数有误");
            } else {
                loadDraft();
            }
        } else {
            loadActivityDetail();
        }
    }


    private void loadActivityDetail() {
        ContributionRequestUtil.sendRequestTyped(new ContributionActivityDetailRequest(activityId), new IRequestCallback<ContributionActivityDetail>() {
            @Override
            public void onSuccess(ContributionActivityDetail activityDetail) {
                // Stored before validation because isTagAllowed and isRoleAllowed read
                // activityDetail from the context, not from the argument.
                contributionContext.activityDetail = activityDetail;
                validateActivity(activityDetail);
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                callback.onError("ACTIVITY_ERROR", "活动信息查询失败，请重试");
            }
        });
    }

    /**
     * Applies the checks in a fixed order: publisher type, user tags, roles, end of posting, total
     * quota, daily quota. The first check that fails reports its code and stops the chain.
     */
    public void validateActivity(ContributionActivityDetail contributionActivityAtom) {

        if (contributionActivityAtom == null
                || contributionActivityAtom.bizLimit == null
                || contributionActivityAtom.materialLimit == null) {
            return;
        }

        if (!isSupportedPublisherType(contributionActivityAtom.publisherType)) {
            callback.onError("NOT_SUPPORT_PUBLISHER_TYPE", "抱歉，移动端暂不支持该类型投稿，您可以前往PC版pc-portal.example进行该活动的投稿。");
            return;
        } else if (!isTagAllowed()) {
            callback.onError("TAG_LIMIT", "抱歉，当前招稿活动仅针对部分用户开放，请选择其它招稿活动进行投稿。");
            return;
        } else if (!isRoleAllowed()) {


            // Builds the message by mapping each role code through ROLE_TYPE and joining with "、".
            // For example, a limit of two codes yields "descA、descB" for the activity side and
            // likewise for the user's roles.
            List<String> activityDescs = new ArrayList<>();
            for (String str : contributionActivityAtom.bizLimit.roleTypeLimit) {
                activityDescs.add(ContributionConstants.ROLE_TYPE.get(str));
            }
            String activityNames = StringUtils.join("、", activityDescs);


            List<String> userDescs = new ArrayList<>();
            for (String str : contributionContext.userProInfo.roleList) {
                userDescs.add(ContributionConstants.ROLE_TYPE.get(str));
            }
            String userNames = StringUtils.join("、", userDescs);


            callback.onError("ROLE_TYPE_LIMIT", "抱歉，当前招稿活动仅针对" + activityNames + "开放，您的身份是" + userNames + "，暂时无法投稿。");
            return;
        } else if (contributionActivityAtom.postEnd) {
            callback.onError("POST_END", "抱歉，当前活动已截止。");
            return;
        } else if ("0".equals(contributionActivityAtom.leftPostByAccount + "")) {
            callback.onError("TOTAL_COUNT_LESS", "抱歉，投稿数量已达上限，您可以继续参与其他的投稿活动。");
            return;
        } else if ("0".equals(contributionActivityAtom.leftPostByAccountDaily + "")) {
            callback.onError("DAILY_COUNT_LESS", "抱歉，您当日投稿数量已达上限，您可以明天再投稿或继续参与其他的投稿活动。");
            return;
        }

        //活动校验通过：尚无草稿时去加载草稿，否则直接返回成功回调
        if (contributionContext.model == null) {
            loadDraft();
            return;
        }
        notifySuccess();

    }

    /**
     * 加载草稿
     */
    private void loadDraft() {
        // Without a draft id, only a locally saved draft for this activity is considered. When
        // there is none, its slot is cleared and preparation succeeds with a null model.
        if (TextUtils.isEmpty(draftId)) {
            ContributionModel draft = ContributionDraftCenter.getDraft(activityId);
            if (draft != null) {
                showRestoreDialog(draft);
            } else {
                ContributionDraftCenter.clearDraft(activityId);
                notifySuccess();
            }
        } else {
            ContributionPublishApi.getContributionDetail(draftId, new IRequestCallback<ContributionModel>() {
                @Override
                public void onSuccess(ContributionModel data) {
                    contributionContext.model = data;
                    // The server draft's activity id replaces the current one, so the activity
                    // detail and its checks come from the activity the draft belongs to.
                    activityId = contributionContext.model.activityId;
                    // On the draft-first path this triggers the activity fetch and validation; on
                    // the activity-first path the detail is already present and the chain ends.
                    if (contributionContext.activityDetail == null) {
                        loadActivityDetail();
                    } else {
                        notifySuccess();
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    callback.onError("QUERY_DRAFT_ERROR", "草稿详情查询失败");
                }
            });
        }
    }

    private void notifySuccess() {
        callback.onSuccess(contributionContext);
    }

    private boolean isSupportedPublisherType(String publisherType) {
        return ContributionConstants.SUPPORTED_PUBLISHER_TYPE.contains(publisherType);
    }


    /**
     * 活动 - 活动自身参与标签
     */
    private boolean isTagAllowed() {
        // User tags are parsed with prefix "ACVTLIMT" and activity tags with prefix "USRLMTTAG".
        String userTag = contributionContext.userProInfo.userTags;
        String activityTag = contributionContext.activityDetail.bizLimit.bizTags;
        List<String> userTagList = parseTags(userTag, "ACVTLIMT");
        List<String> activityTagList = parseTags(activityTag, "USRLMTTAG");
        // An activity with no tags of its prefix admits everyone. Otherwise the user needs at
        // least one shared tag, so an untagged user is refused.
        if (activityTagList.isEmpty()) {
            return true;
        }

        if (userTagList.isEmpty()) {
            return false;
        }

        for (String tag : userTagList) {
            if (activityTagList.contains(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 活动 - 活动限制的角色身份验证
     */
    private boolean isRoleAllowed() {
        List<String> limitRoleList = contributionContext.activityDetail.bizLimit.roleTypeLimit;
        if (limitRoleList == null || limitRoleList.isEmpty()) {
            // 无限制
            return true;
        }

        // Passes when any one limited role appears in the user's roleList; the user does not need
        // all of them.
        for (String roleType : contributionContext.activityDetail.bizLimit.roleTypeLimit) {
            if (contributionContext.userProInfo.roleList.contains(roleType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从逗号分隔的标签中取出以指定前缀开头的项，并去掉“前缀_”
     */
    private List<String> parseTags(String strTags, String type) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(strTags)) {
            return result;
        }

        // For example, with type "ACVTLIMT", the input "ACVTLIMT_a,OTHER_b,ACVTLIMT_c" yields
        // ["a", "c"].
        String[] array = strTags.split(",");
        for (String str : array) {
            if (str.startsWith(type)) {
                result.add(str.replace(type + "_", ""));
            }
        }

        return result;
    }

    private void showRestoreDialog(ContributionModel model) {


        // Either button ends preparation with success. Restoring puts the local draft into the
        // context. Starting fresh deletes the saved draft and leaves model null.
        DialogUtils.createAndShowDialog(activity, "恢复投稿内容",
                "您有一个尚未完成编辑的投稿内容，是否要恢复上次内容，并继续编辑",
                "恢复编辑", "新建投稿", (dialog, which) -> {
                    contributionContext.model = model;
                    dialog.dismiss();
                    notifySuccess();
                }, (dialog, which) -> {
                    ContributionDraftCenter.clearDraft(activityId);
                    dialog.dismiss();
                    notifySuccess();
                });

    }

}
