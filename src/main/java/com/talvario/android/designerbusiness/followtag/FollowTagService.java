/*
 * Sends a tag follow or unfollow request and reports the outcome through a
 * FollowService.FollowCallback. updateFollow builds a request whose API name is chosen by
 * isFollow, sends it through TalvarioMtopfit.sendRawRequest, and turns the asynchronous answer
 * into onSuccess or onFailure. One shared instance is reached through getInstance and is created
 * lazily by the holder class.
 */
package com.talvario.android.designerbusiness.followtag;

import com.talvario.android.designerbusiness.follow.FollowService;
import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

/**
 * 话题关注/取消关注
 */

public class FollowTagService {

    public static final String FOLLOW_ADD = "mtop.taobao.ihome.merchant.selection.label.follow";
    public static final String FOLLOW_REMOVE = "mtop.taobao.ihome.merchant.selection.label.unfollow";

    /**
     * Uses FOLLOW_ADD when isFollow is true and FOLLOW_REMOVE otherwise; label is set unchanged,
     * null included.
     */
    private BaseTalvarioRequest buildRequest(boolean isFollow, String label) {
        FollowTagMtopRequest request = null;
        if (isFollow) {
            request = new FollowTagMtopRequest(FOLLOW_ADD);
        } else {
            request = new FollowTagMtopRequest(FOLLOW_REMOVE);
        }
        request.setLabel(label);

        return request;
    }

    /**
     * Returns at once, and the callback fires later from the network layer; a null callback is
     * accepted because each branch checks it before use.
     */
    public void updateFollow(boolean isFollow, String label, FollowService.FollowCallback followCallback) {

        BaseTalvarioRequest request = this.buildRequest(isFollow, label);
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse response) {
                // A null response counts as failure, and so does a response whose API result is
                // not successful.
                if (response != null && response.isApiSuccess()) {
                    if (followCallback != null) followCallback.onSuccess();
                } else {
                    if (followCallback != null) followCallback.onFailure();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (followCallback != null) followCallback.onFailure();
            }
        });


    }

    // singleton instance
    private static class InstanceHolder {
        /**
         * Holder idiom: the JVM initializes InstanceHolder on the first getInstance call, so
         * creation is lazy and happens once without explicit locking.
         */
        private static final FollowTagService instance = new FollowTagService();
    }

    public static FollowTagService getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Private, so other classes cannot create their own instances.
     */
    private FollowTagService() {
    }

}
