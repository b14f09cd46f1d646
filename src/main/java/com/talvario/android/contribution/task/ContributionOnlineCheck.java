/*
 * Gates a caller's callback on server validation of the product anchors placed on contribution
 * images. validateAnchors gathers every anchor from all images and sends them with the activity id
 * to the publish API. On the asynchronous answer it either runs the callback or turns each
 * reported error into a readable sentence through buildErrorMessage. The view is held through a
 * weak reference. It is only told to hide loading and, when showError is set, to show the joined
 * messages or a retry toast. On those paths the callback is not run.
 */
package com.talvario.android.contribution.task;

import android.text.TextUtils;

import com.talvario.android.contribution.DesignerContributionContext;
import com.talvario.android.contribution.model.ContributionAnchor;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.publish.request.ContributionPublishApi;
import com.talvario.android.contribution.selection.model.request.Contribution2dValidateResponse;
import com.talvario.android.contribution.utils.StringUtils;
import com.talvario.network.interf.IRequestCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContributionOnlineCheck {

    public interface IView {

        void showLoading();

        void hideLoading();

        void showErrorMessage(String message);

        void showToast(String message);

        void finish();
    }

    public static void validateAnchors(DesignerContributionContext context,
                                       List<ContributionImage> images,
                                       Runnable callback,
                                       WeakReference<? extends IView> viewRef,
                                       boolean showError) {
        // With nothing to check, a null or empty image list proceeds at once without any request.
        if (images == null || images.isEmpty()) {
            callback.run();
            return;
        }
        // activityDetail and bizLimit are dereferenced here, so both must be non-null. Activities
        // flagged to skip the pool check also proceed immediately.
        if(context.activityDetail.bizLimit.skipPoolCheck){
            callback.run();
            return;
        }
        // The list sent to the server keeps every anchor. The map keys anchors by id only to
        // resolve error targets back to titles, and with duplicate ids the later anchor's title is
        // used.
        List<ContributionAnchor> anchors = new ArrayList<>();
        final Map<String, ContributionAnchor> anchorMap = new HashMap<>();
        for (ContributionImage image : images) {
            if (image.anchors != null) {
                anchors.addAll(image.anchors);
                for (ContributionAnchor anchor : image.anchors) {
                    anchorMap.put(anchor.id, anchor);
                }
            }
        }
        ContributionPublishApi.validateContribution2d(context.activityDetail.id,
                anchors,
                new IRequestCallback<Contribution2dValidateResponse>() {
                    @Override
                    public void onSuccess(Contribution2dValidateResponse contribution2dValidateResponse) {
                        if (contribution2dValidateResponse.data.pass) {
                            callback.run();
                        } else {
                            List<String> errorList = new ArrayList<>();
                            for (Contribution2dValidateResponse.ValidateError error : contribution2dValidateResponse.data.errors) {
                                List<String> errorAnchors = new ArrayList<>();
                                // Target ids not found among the submitted anchors are skipped, so
                                // an error can end up with no titles.
                                for (String item : error.target) {
                                    if (anchorMap.get(item) != null) {
                                        errorAnchors.add(anchorMap.get(item).customItemTitle);
                                    }
                                }
                                String msg = buildErrorMessage(errorAnchors, error);
                                // buildErrorMessage returns non-empty text in every branch, so
                                // each reported error adds one line. errorList stays empty only
                                // when the server lists no errors, and then the callback runs.
                                if (!TextUtils.isEmpty(msg)) {
                                    errorList.add(msg);
                                }
                            }
                            if (errorList.size() > 0) {
                                // If the view has already been collected, nothing is shown, and
                                // the callback still does not run.
                                if (viewRef != null && viewRef.get() != null) {
                                    viewRef.get().hideLoading();
                                    if (showError) {
                                        viewRef.get().showErrorMessage(StringUtils.join("\n", errorList));
                                    }
                                }
                            } else {
                                callback.run();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request never runs the callback. The view only hides loading
                        // and, when showError is true, shows a retry toast.
                        if (viewRef != null && viewRef.get() != null) {
                            viewRef.get().hideLoading();
                            if (showError) {
                                viewRef.get().showToast("选品池校验失败，请重试");
                            }
                        }
                    }
                });
    }

    private static String buildErrorMessage(List<String> errorAnchors, Contribution2dValidateResponse.ValidateError error) {
        String errorTitle = "";
        // Titles are joined with the enumeration comma: ["A", "B"] gives "A、B". A single title is
        // used as is, and no titles leave empty brackets in the message.
        if (errorAnchors.size() > 1) {
            errorTitle = StringUtils.join("、", errorAnchors);
        } else if (errorAnchors.size() == 1) {
            errorTitle = errorAnchors.get(0);
        }
        String msg;
        // Codes 1 to 5 each put the titles into a fixed sentence: 1 means not from the current
        // merchant, 2 not in the same city, 3 outside the activity's selection pool, and 4 and 5
        // not from the required item source. Any other code gets a generic anchor-count message
        // without titles.
        switch (error.code) {
            case 1:
                msg = String.format("您选择的商品【%s】不属于当前商家，请重新添加符合要求的商品。", errorTitle);
                break;
            case 2:
                msg = String.format("您选择的商品【%s】不在同一城市，请重新添加符合要求的商品。", errorTitle);
                break;
            case 3:
                msg = String.format("您选择的商品【%s】不在该投稿活动指定的选品池内，请重新添加符合要求的商品。", errorTitle);
                break;
            case 4:
                msg = String.format("您选择的商品【%s】不是天猫商品，请重新添加符合要求的商品。", errorTitle);
                break;
            case 5:
                msg = String.format("您选择的商品【%s】不是同城站商品，请重新添加符合要求的商品。", errorTitle);
                break;
            default:
                msg = "您选择的部分商品无法满足指定商品池的商品锚点数要求，请重新添加符合要求的商品。";
                break;
        }
        return msg;
    }

}
