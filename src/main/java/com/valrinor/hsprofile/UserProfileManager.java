/*
 * Keeps the signed-in user's profile and user flags for the whole process in a lazily created
 * singleton. initUserProfile loads a cached profile when the session is valid and registers for
 * login changes. A login then triggers syncMyProfile, and a logout clears all state. syncMyProfile
 * fetches the profile, writes it to the key-value cache and passes it on the main thread to
 * onUpdateMyProfile, which notifies listeners. Guide-type requests made before flags exist are
 * queued and answered together in onUpdateMyFlags.
 */
package com.valrinor.hsprofile;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.allemex.businessimpl.track.dp2.HSMonitor;
import com.valrinor.hsprofile.model.ProfileBean;
import com.valrinor.hsprofile.model.UserFlags;
import com.valrinor.hsprofile.request.MyProfileRequest;
import com.valrinor.hsprofile.request.UpdateMyFlagsRequest;
import com.valrinor.hsprofile.utils.ProfileMapperUtils;
import com.valrinor.hsprofileapi.interf.OnUserProfileUpdateListener;
import com.valrinor.hsprofileapi.model.UserProfileModel;
import com.talvario.android.common.ApiCenter;
import com.talvario.base.KV;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.hsloginapi.ILoginStateChangeListener;
import com.talvario.interfaces.ICallBack;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.exception.TalvarioRemoteException;
import com.talvario.network.interf.IMtopCall;
import com.talvario.network.react.CommonMtopDataParseTransformer;
import com.talvario.rxpack.RxSchedulers;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用户信息管理类
 */
public class UserProfileManager {

    /**
     * Set only at the end of initUserProfile, so repeated calls register the login listener just
     * once.
     */
    public boolean isInit ;

    /**
     * INSTANCE is created when getInstance first touches this holder class, and class
     * initialization runs that construction once.
     */
    public static class InstanceHolder{
        public static final UserProfileManager INSTANCE = new UserProfileManager();
    }

    private UserProfileManager(){
        myProfileUpdateListenerSet = new HashSet<>();
    }
    public static UserProfileManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     * 当前用户用户信息模型
     */
    public UserProfileModel myProfileModel;

    /**
     * 用户信息更新监听器
     */
    public Set<OnUserProfileUpdateListener> myProfileUpdateListenerSet;
    public void initUserProfile(){
        if (isInit) {
            return;
        }
        // With a valid session and a non-empty uid, the cache is read on an IO thread, so
        // myProfileModel can still be null right after this returns. Without a session, every
        // cached profile is discarded.
        if (ApiCenter.get(IHSLoginApi.class).isSessionValid()) {
            String myUid = ApiCenter.get(IHSLoginApi.class).getUid();
            if (!TextUtils.isEmpty(myUid)) {
                RxSchedulers.runOnIoThread(() -> myProfileModel = readLocalCache(myUid));
            }
        } else {
            myProfileModel = null;
            clearLocalCache();
        }

        ApiCenter.get(IHSLoginApi.class).registerLoginStateChangeListener(new ILoginStateChangeListener(){

            @Override
            public void onLoginSucceed() {
                // A fresh login loads the profile from the network rather than from the cache.
                UserProfileManager.this.syncMyProfile();
            }

            @Override
            public void onLogout() {
                // Logout drops the model, every cached profile, the flags and the queued
                // guide-type callbacks; queued callbacks are discarded without being invoked.
                myProfileModel = null;
                clearLocalCache();
                myFlags = null;
                pendingGuideTypeCallbacks.clear();
            }
        });

        isInit = true;
    }

    /**
     * 获取最新的用户个人信息
     */
    public void syncMyProfile() {
        // Without a valid session no request is made, and the login API is told to log out.
        if (ApiCenter.get(IHSLoginApi.class).isSessionValid()) {
            // doOnSuccess sits before observeOn, so the cache is written on the request's thread
            // before the main-thread onSuccess notifies listeners.
            TalvarioMtopRxfit.requestCallSingle(new MyProfileRequest())
                    .compose(new CommonMtopDataParseTransformer<>(ProfileBean.class))
                    .map(ProfileMapperUtils::map)
                    .doOnSuccess(this::updateLocalCache)
                    .retry((integer, throwable) -> {
                        // RxJava passes a retry count and the error. Resubscribing happens only
                        // while no profile is loaded and the count is below 3, so once any cached
                        // or earlier profile exists, a failure goes straight to onError.
                        return myProfileModel == null && integer < 3; // 初次拉取失败时重试
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<UserProfileModel>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onSuccess(@NonNull UserProfileModel userProfileModel) {
                            onUpdateMyProfile(userProfileModel);
                            // A guide-type request made while no profile was loaded sets this
                            // flag; the report is sent now that a profile exists, and the flag is
                            // cleared first so it fires once.
                            if(pendingReportPreferenceRequest){
                                pendingReportPreferenceRequest = false;
                                reportUserPreference();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // Errors that are not TalvarioRemoteException keep this placeholder
                            // code, so only a remote session-expired code forces logout; other
                            // failures are ignored.
                            String errCode = "ANDROID_INVALID_ERROR_CODE";
                            if (e instanceof TalvarioRemoteException) {
                                errCode = ((TalvarioRemoteException) e).getCode();
                            }
                            if("FAIL_SYS_SESSION_EXPIRED".equals(errCode)){
                                ApiCenter.get(IHSLoginApi.class).logout(null);
                            }
                        }
                    });
        } else {
            ApiCenter.get(IHSLoginApi.class).logout(null);
        }

    }

    /**
     * 获取当前用户信息模型
     */
    @Nullable
    public UserProfileModel getMyProfileModel() {
        return myProfileModel;
    }

    /**
     * 获取当前用户的UID
     */
    @Nullable
    public String getMyUid(){
        // Null until a profile arrives from the cache or the network.
        if(myProfileModel != null){
            return myProfileModel.getUid();
        }
        return null;
    }



    /**
     * 注册用户信息变更回调
     */
    public void registerMyProfileUpdateListener(OnUserProfileUpdateListener onUserProfileUpdateListener) {
        // Null is ignored; the HashSet keeps one entry per equal listener, so registering it twice
        // still gives one onUpdate call.
        if (onUserProfileUpdateListener != null) {
            myProfileUpdateListenerSet.add(onUserProfileUpdateListener);
        }
    }

    /**
     * 反注册用户信息变更回调
     */
    public void unregisterMyProfileUpdateListener(OnUserProfileUpdateListener onUserProfileUpdateListener) {
        if (onUserProfileUpdateListener != null) {
            myProfileUpdateListenerSet.remove(onUserProfileUpdateListener);
        }
    }

    /**
     * 是否是当前用户的信息
     */
    public boolean isMySelf(String uid){
        // An empty uid or no loaded profile always gives false.
        if(!TextUtils.isEmpty(uid) && myProfileModel!=null){
            return TextUtils.equals(uid, myProfileModel.getUid());
        }
        return false;
    }

    /**
     * 更新个人信息
     */
    public final void onUpdateMyProfile(UserProfileModel userProfileModel) {
        // Expects a non-null model, because its uid is read for the monitor before the empty
        // check; that check only guards the login API update.
        myProfileModel = userProfileModel;
        HSMonitor.USER_ID = myProfileModel.getUid();
        notifyProfileUpdateListener();
        if (!TextUtils.isEmpty(userProfileModel.getUid())) {
            ApiCenter.get(IHSLoginApi.class).updateUmsId(userProfileModel.getUid());
        }
    }

    /**
     * 当前用户数据变化时回调
     */
    public final void notifyProfileUpdateListener() {
        // Nothing is sent while no profile is loaded; listeners are called in HashSet order on the
        // caller's thread.
        if (myProfileModel != null) {
            for (OnUserProfileUpdateListener myProfileListener : myProfileUpdateListenerSet) {
                myProfileListener.onUpdate(myProfileModel);
            }
        }
    }

    /**
     * 更新User Flag
     */
    public void updateNewUserFlag() {
        // On a valid session, a true "result" field in the response sets the guide type to NONE
        // locally, which also answers any queued guide-type callbacks.
        if (ApiCenter.get(IHSLoginApi.class).isSessionValid()) {
            TalvarioMtopRxfit.requestCallSingle(new UpdateMyFlagsRequest(2))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<IMtopCall>(){
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onSuccess(@NonNull IMtopCall iMtopCall) {
                            if(iMtopCall.getMtopResponse()!=null &&
                                    iMtopCall.getMtopResponse().getData().getBooleanValue("result")){
                                UserFlags userFlags = new UserFlags();
                                userFlags.setGuideType("NONE");
                                onUpdateMyFlags(userFlags);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                        }
                    });
        }
    }

    /**
     * 缓存当前用户User Flag
     */
    public UserFlags myFlags;
    public final void onUpdateMyFlags(UserFlags userFlags){
        this.myFlags = userFlags;
        // Null flags leave the callbacks queued. Otherwise each queued callback gets the same
        // guide type, and the queue is then emptied.
        if(myFlags!=null && (!pendingGuideTypeCallbacks.isEmpty())){
            for(ICallBack<String> callBack : pendingGuideTypeCallbacks){
                callBack.onCallback(myFlags.getGuideType());
            }
            pendingGuideTypeCallbacks.clear();
        }
    }

    /**
     * Callbacks waiting for myFlags; getGuideType fills the list, and onUpdateMyFlags or logout
     * empties it.
     */
    public List<ICallBack<String>> pendingGuideTypeCallbacks = new ArrayList<>();
    /**
     * Records that a preference report was wanted before any profile existed; syncMyProfile's
     * onSuccess consumes it.
     */
    public boolean pendingReportPreferenceRequest = false;

    /**
     * 获取用户状态
     */
    public void getGuideType(ICallBack<String> callBack){
        // Known flags are answered at once. Otherwise the callback is queued, and a preference
        // report is sent now if a profile is loaded, or deferred until the next successful sync; a
        // null callback still triggers the report.
        if(myFlags!=null){
            if(callBack!=null){
                callBack.onCallback(myFlags.getGuideType());
            }
        }else{
            if(callBack!=null){
                pendingGuideTypeCallbacks.add(callBack);
            }
            if(myProfileModel!=null){
                reportUserPreference();
            }else{
                pendingReportPreferenceRequest = true;
            }
        }
    }

    @Nullable
    public final UserProfileModel readLocalCache(String uid){
        // Each profile is stored as JSON under User_Profile_ followed by its uid; a missing or
        // empty entry gives null.
        String localCache = KV.getInstance("Valrinor_MyProfile").getString("User_Profile_"+uid, null);
        if(!TextUtils.isEmpty(localCache)){
            return JSON.parseObject(localCache, UserProfileModel.class);
        }
        return null;
    }

    public final void updateLocalCache(UserProfileModel userProfileModel){
        if(userProfileModel!=null){
            // The same JSON also goes to the login API as history login info; a null model writes
            // nothing.
            KV.getInstance("Valrinor_MyProfile").putString("User_Profile_"+userProfileModel.getUid(), JSON.toJSONString(userProfileModel));
            ApiCenter.get(IHSLoginApi.class).updateHistoryLoginInfo(JSON.toJSONString(userProfileModel));
        }
    }

    public final void clearLocalCache(){
        // Clears the whole "Valrinor_MyProfile" store, not only the current user's entry.
        KV.getInstance("Valrinor_MyProfile").clearAll();
    }

    public void reportUserPreference(){

    }
}
