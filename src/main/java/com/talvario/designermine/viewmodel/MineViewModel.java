/*
 * Exposes four streams of profile-page data to the UI and forwards load requests to
 * MineDataProvider. Each field holds the LiveData object owned by MineDataProvider.getInstance(),
 * so results posted there reach observers of this ViewModel. The load methods return nothing, so
 * observers must be registered to see their results.
 */
package com.talvario.designermine.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.base.arch.Event;
import com.talvario.designermine.MineDataProvider;
import com.talvario.designermine.bean.CommissionOverviewResponse;
import com.talvario.designermine.bean.ExhibitionUserInfo;
import com.talvario.designermine.bean.UserGradeInfoQueryResponse;

public class MineViewModel extends ViewModel {

    /**
     * These are read once when the ViewModel is constructed. If the provider later replaced its
     * LiveData fields, these would keep pointing at the old objects.
     */
    public MutableLiveData<Event<UserGradeInfoQueryResponse>> userGradeInfo  = MineDataProvider.getInstance().gradeInfoLiveData;
    public MutableLiveData<Event<ExhibitionUserInfo>> exhibitionUserInfo = MineDataProvider.getInstance().exhibitionUserInfoLiveData;
    public MutableLiveData<Event<CommissionOverviewResponse>> commissionOverview = MineDataProvider.getInstance().commissionOverviewLiveData;
    public MutableLiveData<Event<UserProInfoBean>> userProInfo = MineDataProvider.getInstance().userProInfoLiveData;

    public void loadExhibitionUserInfo(){
        MineDataProvider.getInstance().updateTalvarioUserInfo();
    }
    public void loadCommissionOverview(){
        MineDataProvider.getInstance().loadCommissionOverview();
    }
    public void loadUserGradeInfo(){
        MineDataProvider.getInstance().loadUserGradeInfo();
    }
    public void loadUserProInfo(){
        MineDataProvider.getInstance().loadUserProInfo();
    }
    /**
     * The getters return the same objects as the public fields above, so either access path
     * observes the same data.
     */
    public MutableLiveData<Event<CommissionOverviewResponse>> getCommissionOverview() {
        return commissionOverview;
    }
    public MutableLiveData<Event<ExhibitionUserInfo>> getExhibitionUserInfo() {
        return exhibitionUserInfo;
    }
    public MutableLiveData<Event<UserGradeInfoQueryResponse>> getUserGradeInfo() {
        return userGradeInfo;
    }

    public MutableLiveData<Event<UserProInfoBean>> getUserProInfo() {
        return userProInfo;
    }
}
