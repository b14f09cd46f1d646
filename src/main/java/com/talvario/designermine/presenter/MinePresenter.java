/*
 * Fetches the user's profile, copies the nickname and avatar into the shared Userinfo singleton,
 * and then tells the attached IMineView to refresh. The view is told to show loading before the
 * request starts. getUi() is null-checked at every callback because no view may be attached when a
 * response arrives. Each call disposes the previous request first, so an older response cannot
 * overwrite newer data.
 */
package com.talvario.designermine.presenter;

import com.talvario.base.BasePresenter;
import com.talvario.designermine.Userinfo;
import com.talvario.designermine.bean.GetUserinfoBean;
import com.talvario.designermine.provider.UserinfoProvider;
import com.talvario.designermine.viewinterfaces.IMineView;
import com.talvario.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MinePresenter extends BasePresenter<IMineView> {

    /**
     * Holds the in-flight request so a repeated call or a terminal event can dispose it.
     */
    private Disposable mDisposableUpdateUserinfo = null;

    public void doUpdateUserInfo() {
        RxUtil.dispose(mDisposableUpdateUserinfo);
        if (getUi() != null) {
            getUi().onShowLoading();
        }
        UserinfoProvider.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUserinfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposableUpdateUserinfo = d;
                    }

                    @Override
                    public void onNext(GetUserinfoBean getUserinfoBean) {
                        // The nickname and avatar are checked separately: a response with a
                        // nickname but no profile still updates the nickname.
                        if (getUserinfoBean != null && getUserinfoBean.customizedData != null && getUserinfoBean.customizedData.base != null) {
                            Userinfo.getInstance().setNickName(getUserinfoBean.customizedData.base.nickName);
                        }

                        if (getUserinfoBean != null && getUserinfoBean.profile != null) {
                            Userinfo.getInstance().setAvatar(getUserinfoBean.profile.avatar);
                        }

                        // The refresh is sent even when neither field was present in the response.
                        if (getUi() != null) {
                            getUi().onRefresh();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().onShowError();
                        }
                        // Clears the finished subscription. The view is not told to stop loading
                        // here; onShowError is the only error signal.
                        RxUtil.dispose(mDisposableUpdateUserinfo);
                    }

                    @Override
                    public void onComplete() {
                        RxUtil.dispose(mDisposableUpdateUserinfo);
                    }
                });
    }
}
