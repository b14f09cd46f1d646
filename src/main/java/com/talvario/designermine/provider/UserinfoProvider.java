package com.talvario.designermine.provider;

import com.talvario.designermine.bean.ExhibitionUserInfo;
import com.talvario.designermine.bean.GetUserInfoResponse;
import com.talvario.designermine.request.GetUserInfoRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

/**
 * 获取用户信息Provider
 */
public class UserinfoProvider {

    /**
     * The listener may be null. When it is set, each request reports through exactly one of
     * onSuccess or onError.
     */
    public static void fetchUserInfo(final IRequestCallback<ExhibitionUserInfo> listener) {
        TalvarioMtopfit.sendRequest(new GetUserInfoRequest(), new IRequestCallback<GetUserInfoResponse>() {
            @Override
            public void onError(Throwable throwable) {
                if (listener != null) {
                    listener.onError(throwable);
                }
            }

            @Override
            public void onSuccess(GetUserInfoResponse response) {
                // A missing response or missing data is reported as an error, so a non-null
                // success value is always passed to the listener.
                if (listener != null&&response!=null&&response.data!=null) {
                    ExhibitionUserInfo info = response.data;
                    listener.onSuccess(info);
                }else if (listener != null) {
                    listener.onError(new Exception());
                }
            }
        });
    }
}
