/*
 * Lazily created singleton that sends a follow or unfollow request for one ID and reports the
 * outcome through a two-method callback. buildRequest picks FOLLOW_ADD or FOLLOW_REMOVE from the
 * follow flag and wraps the ID in a one-element list. updateFollow sends that request and maps
 * each response to onSuccess or onFailure.
 */
package com.talvario.android.designerbusiness.follow;

import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

import java.util.ArrayList;
import java.util.List;

public class FollowService {

    public static final String FOLLOW_ADD = "mtop.taobao.ihome.designer.selection.shop.follow";
    public static final String FOLLOW_REMOVE = "mtop.taobao.ihome.designer.selection.shop.unfollow";

    private FollowService() {
    }

    private BaseTalvarioRequest buildRequest(boolean follow, String designId) {
        FollowMtopRequest request ;
        if (follow){
            request = new FollowMtopRequest(FOLLOW_ADD);
        }else {
            request = new FollowMtopRequest(FOLLOW_REMOVE);
        }
        List<String> params = new ArrayList<>();
        // A null designId is added as-is, giving a list that holds one null.
        params.add(designId);
        request.setShopList(params);
        return request ;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is created once,
     * on demand, and class initialization prevents concurrent double creation.
     */
    private static class InstanceHolder {
        static final FollowService INSTANCE = new FollowService();
    }

    public static FollowService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public interface FollowCallback{
        void onSuccess();
        void onFailure();
    }

    /**
     * designId 关注或者取消关注的ID
     * follow true 关注 ,false 取消关注
     */
    public void updateFollow (final boolean follow, final String designId,final FollowCallback followCallback) {
          TalvarioMtopfit.sendRawRequest(buildRequest(follow,designId), new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable error) {
                if (followCallback != null){
                    followCallback.onFailure();
                }
            }

            @Override
            public void onSuccess(IMtopResponse response) {
                // Only a non-null response that reports API success counts as success. A null
                // response or an API-level failure goes to onFailure just like a transport error,
                // and a null callback silently drops the result.
                if (response != null && response.isApiSuccess() ){
                    if (followCallback != null){
                        followCallback.onSuccess();
                    }
                }else {
                    if (followCallback != null){
                        followCallback.onFailure();
                    }
                }
            }
        });
    }

}
