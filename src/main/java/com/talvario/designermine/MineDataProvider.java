/*
 * Keeps one shared instance that loads the profile page's data: commission overview, grade info,
 * professional user info and basic user info. Each load method sends its own request and posts the
 * result, wrapped in an Event, to a matching public LiveData that observers read. A failed call or
 * an empty response posts an Event holding null, so observers must treat null as "nothing loaded"
 * rather than skip a check. refreshMineData picks which loads to run from the login and
 * authorization state.
 */
package com.talvario.designermine;

import androidx.lifecycle.MutableLiveData;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.base.arch.Event;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designermine.bean.CommissionOverviewResponse;
import com.talvario.designermine.bean.ExhibitionUserInfo;
import com.talvario.designermine.bean.UserGradeInfoQueryResponse;
import com.talvario.designermine.bean.UserGradeInfoQueryResponseWrapper;
import com.talvario.designermine.provider.UserinfoProvider;
import com.talvario.designermine.request.CommissionOverviewRequest;
import com.talvario.designermine.request.UserGradeInfoQueryRequest;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.MainThreadUtils;

/**
 * Only getInstance hands out an instance, because the constructor is private; all callers share
 * the same four LiveData fields.
 */
public class MineDataProvider {
    private static final String TAG = "MineDataProvider";

    /**
     * Carries the unwrapped data of the grade query, or null after an error or an empty reply.
     */
    public MutableLiveData<Event<UserGradeInfoQueryResponse>> gradeInfoLiveData = new MutableLiveData<>();

    public MutableLiveData<Event<UserProInfoBean>> userProInfoLiveData = new MutableLiveData<>();

    /**
     * Carries the whole commission response, not just its data field, or null after an error or an
     * empty reply.
     */
    public MutableLiveData<Event<CommissionOverviewResponse>> commissionOverviewLiveData = new MutableLiveData<>();

    public MutableLiveData<Event<ExhibitionUserInfo>> exhibitionUserInfoLiveData = new MutableLiveData<>();

    public static MineDataProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private MineDataProvider() {
    }

    /**
     * The holder class is loaded on the first getInstance call, so INSTANCE is created lazily, and
     * the class-initialization rules of the JVM make it thread safe.
     */
    private static class SingletonHolder {
        private static MineDataProvider INSTANCE = new MineDataProvider();
    }

    public void loadCommissionOverview() {
        CommissionOverviewRequest commissionOverviewRequest = new CommissionOverviewRequest();
        // The request is sent with type 0; the response is accepted only when both it and its data
        // field are non-null.
        commissionOverviewRequest.type = 0;
        TalvarioMtopfit.sendRequest(commissionOverviewRequest, new IRequestCallback<CommissionOverviewResponse>() {
            @Override
            public void onError(Throwable throwable) {
                DesignerLog.error(TAG, "doCommissionOverview onError, the errorMsg is: " + throwable.getMessage());
                // LiveData.setValue may only be called on the main thread, so this callback and
                // the ones below rely on being delivered there.
                commissionOverviewLiveData.setValue(new Event<>(null));
            }

            @Override
            public void onSuccess(CommissionOverviewResponse commissionOverviewResponse) {
                if (commissionOverviewResponse != null && commissionOverviewResponse.data != null) {
                    DesignerLog.error(TAG, "doCommissionOverview onSucceed");
                    commissionOverviewLiveData.setValue(new Event<>(commissionOverviewResponse));
                } else {
                    DesignerLog.error(TAG, "doCommissionOverview onSucceed, the response is null!");
                    commissionOverviewLiveData.setValue(new Event<>(null));
                }
            }
        });
    }

    public void updateTalvarioUserInfo() {
        // Asks UserinfoProvider for the basic user info and posts it, or null on error or on a
        // null result.
        UserinfoProvider.fetchUserInfo(new IRequestCallback<ExhibitionUserInfo>() {
            @Override
            public void onError(Throwable throwable) {
                DesignerLog.error(TAG, "doUpdateTalvarioUserInfo onError");
                exhibitionUserInfoLiveData.setValue(new Event<>(null));
            }

            @Override
            public void onSuccess(ExhibitionUserInfo taobaoUserInfoBean) {
                if (taobaoUserInfoBean != null) {
                    DesignerLog.error(TAG, "doUpdateTalvarioUserInfo onSuccess");
                    exhibitionUserInfoLiveData.setValue(new Event<>(taobaoUserInfoBean));
                } else {
                    DesignerLog.error(TAG, "doUpdateTalvarioUserInfo the exhibitionUserInfo is null");
                    exhibitionUserInfoLiveData.setValue(new Event<>(null));
                }
            }
        });
    }

    public void loadUserProInfo() {
        // Unlike the other loads, this posts nothing when the auth state carries no
        // UserProInfoBean, so the LiveData keeps its last value instead of receiving null.
        DesignerUserAuthManager.queryAuthStatus((state) -> {
            UserProInfoBean userProInfoBean = state.userProInfoBean;
            if (userProInfoBean != null) {
                userProInfoLiveData.setValue(new Event<>(userProInfoBean));
            }
        });
    }

    public void loadUserGradeInfo() {
        TalvarioMtopfit.sendRequest(new UserGradeInfoQueryRequest(), new IRequestCallback<UserGradeInfoQueryResponseWrapper>() {
            @Override
            public void onError(Throwable throwable) {
                DesignerLog.error(TAG, "doUserGradeInfoQuery onError, the errorMsg is: " + throwable.getMessage());
                gradeInfoLiveData.setValue(new Event<>(null));
            }

            @Override
            public void onSuccess(UserGradeInfoQueryResponseWrapper userGradeInfoQueryResponse) {
                if (userGradeInfoQueryResponse != null && userGradeInfoQueryResponse.data != null) {
                    DesignerLog.error(TAG,"doUserGradeInfoQuery onSucceed");
                    // Only the inner data object is posted, so observers get a
                    // UserGradeInfoQueryResponse and never see the wrapper.
                    gradeInfoLiveData.setValue(new Event<>(userGradeInfoQueryResponse.data));
                } else {
                    DesignerLog.error(TAG, "doUserGradeInfoQuery onSucceed, the response is null!");
                    gradeInfoLiveData.setValue(new Event<>(null));
                }
            }
        });
    }

    /**
     * With trust login on, the auth-finished flag decides how much is loaded. Pro info is loaded
     * every time, commission only when authorization is finished, and grade info only when it is
     * finished and the user is not a sub-account in a group. With only a valid session, just the
     * basic user info is fetched. With neither, nothing is loaded.
     */
    public void refreshMineData() {
        if (DesignerLogin.getInstance().isTrustLoginEnabled()) {
            DesignerUserAuthManager.checkUserAuthFinished((finished) ->
                    MainThreadUtils.runOnMainThread(() -> {
                        loadUserProInfo();
                        if (finished) {
                            loadCommissionOverview();
                            if (!DesignerUserAuthManager.isSubAccountInGroup()) {
                                loadUserGradeInfo();
                            }
                        }

                    }));
        } else if (DesignerLogin.getInstance().isSessionValid()) {
            updateTalvarioUserInfo();
        }
    }
}
