/*
 * A lazily created singleton that sends follow or unfollow requests and reduces the outcome to a
 * success or failure callback. handleFollow builds the request through createFollowRequest and
 * sends it raw. Only a response whose data has a true "result" flag counts as success. Missing
 * data, a false flag or a thrown error all go to onFailed, and errors are first passed to the
 * shared remote exception handler.
 */
package com.valrinor.hsprofile.utils;

import com.allemex.businessimpl.common.HSRemoteExceptionHandler;
import com.valrinor.hsprofile.request.FollowMtopRequest;
import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

/**
 * Description: 用户关注服务
 */
public class FollowService {
    /**
     * Holder idiom: the JVM initializes INSTANCE only when getInstance first touches this nested
     * class, which gives thread-safe lazy creation without locking.
     */
    public static class InstanceHolder {
        public static final FollowService INSTANCE = new FollowService();
    }

    public static FollowService getInstance() {
        return FollowService.InstanceHolder.INSTANCE;
    }

// <editor-fold defaultstate="collapsed" desc="构造函数">
    private FollowService() {
    }
// </editor-fold>

    /**
     * 关注/取关用户
     * @param follow true为关注，false为取关
     * @param userId 关注用户id
     * @param from 关注来源 from
     * @param refer traceId
     */
    public void handleFollow(boolean follow, String userId, String from, String refer, FollowCallback callback) {
        TalvarioMtopfit.sendRawRequest(createFollowRequest(follow, userId, from, refer), new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse response) {
                // Data is checked for null first, so an empty response body reports onFailed
                // instead of throwing.
                if (response.getData() != null && response.getData().getBooleanValue("result")) {
                    if(callback != null) {
                        callback.onSuccess();
                    }
                }else {
                    if(callback != null) {
                        callback.onFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable t) {
                HSRemoteExceptionHandler.getInstance().handleException(t, null);
                if(callback != null) {
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * 创建关注/取关请求
     * @param follow true为关注，false为取关
     * @param userId 关注用户id
     * @param from 关注来源 from
     * @param refer traceId
     */
    public final BaseTalvarioRequest createFollowRequest(boolean follow, String userId, String from, String refer) {
        FollowMtopRequest request = null;
        // The flag picks only the API name; userId, from and refer are set the same way for both
        // directions.
        if (follow) {
            request = new FollowMtopRequest("mtop.valrinor.mobile.app.user.follow");
        } else {
            request = new FollowMtopRequest("mtop.valrinor.mobile.app.user.unfollow");
        }

        request.setUserId(userId);
        request.setFrom(from);
        request.setRefer(refer);

        return request;
    }

    public interface FollowCallback {
        void onSuccess();
        /**
         * A default no-op, so callers that only care about success need to implement just
         * onSuccess.
         */
        default void onFailed() {
        }
    }
}
