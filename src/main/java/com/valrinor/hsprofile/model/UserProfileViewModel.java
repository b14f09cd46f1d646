/*
 * Holds one user's profile and the screen's loading state as LiveData, keyed by the uid field.
 * startInitProfile picks one path: serve the cached own profile, fetch it over the network through
 * fetchUserProfile, or report an error when there is no uid. The constructor subscribes to
 * relationship changes for the ViewModel's lifetime, and onRelationshipUpdate rewrites only the
 * follow and block fields of the loaded profile. uid must be set before startInitProfile, and
 * onCleared disposes any in-flight fetch.
 */
package com.valrinor.hsprofile.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hsprofile.UserProfileManager;
import com.valrinor.hsprofile.request.UserProfileRequest;
import com.valrinor.hsprofile.utils.ProfileMapperUtils;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.hsprofileapi.ext.IHSProfileApiExtKt;
import com.valrinor.hsprofileapi.model.RelationshipModel;
import com.valrinor.hsprofileapi.model.UserProfileModel;
import com.talvario.android.common.ApiCenter;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.exception.TalvarioRemoteException;
import com.talvario.network.react.CommonMtopDataParseTransformer;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

import kotlin.Unit;

public class UserProfileViewModel extends ViewModel {

    /**
     * Public and mutable, but the getters below hand out read-only LiveData views of the same
     * objects.
     */
    public final MutableLiveData<UserProfileModel> userProfileModelLiveData = new MutableLiveData<>();
    public final MutableLiveData<HSLoadingView.LoadType> loadTypeLiveData = new MutableLiveData<>();

    /**
     * Read by startInitProfile, by fetchUserProfile to build the request, and by
     * onRelationshipUpdate to match events.
     */
    public String uid;

    /**
     * Collects each fetch's subscription so onCleared can cancel requests still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public LiveData<UserProfileModel> getUserProfileModelLiveData() {
        return userProfileModelLiveData;
    }

    public LiveData<HSLoadingView.LoadType> getLoadTypeLiveData() {
        return loadTypeLiveData;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public UserProfileViewModel() {
        IHSProfileApi profileApi = ApiCenter.get(IHSProfileApi.class);
        // Collected in viewModelScope, so the subscription ends when the ViewModel is cleared; the
        // lambda returns Unit because it implements a Kotlin function type.
        IHSProfileApiExtKt.observeRelationshipChange(profileApi, ViewModelKt.getViewModelScope(this), model -> {
            onRelationshipUpdate(model);
            return Unit.INSTANCE;
        });
    }


    public boolean isMyself() {
        return UserProfileManager.getInstance().isMySelf(uid);
    }

    public void startInitProfile() {
        // Short-circuits, so the cached model is only read for the own uid; requireNonNull throws
        // if that cache is null, and an empty share URL falls through to a normal fetch.
        if (UserProfileManager.getInstance().isMySelf(uid) &&
                !TextUtils.isEmpty(Objects.requireNonNull(UserProfileManager.getInstance().getMyProfileModel()).getShareUrl())) {
            // Both states are set synchronously, so observers go from LOADING to SHOW_CONTENT with
            // the cached model already set.
            loadTypeLiveData.setValue(HSLoadingView.LOADING);
            userProfileModelLiveData.setValue(UserProfileManager.getInstance().getMyProfileModel());
            loadTypeLiveData.setValue(HSLoadingView.SHOW_CONTENT);
        } else if (!TextUtils.isEmpty(uid)) {
            loadTypeLiveData.setValue(HSLoadingView.LOADING);
            fetchUserProfile();
        } else {
            loadTypeLiveData.setValue(HSLoadingView.NET_ERROR);
        }
    }

    /**
     * Sends the request for uid, parses the response into ProfileBean, maps it to UserProfileModel
     * and delivers the result on the main thread, where LiveData.setValue has to be called.
     */
    public final void fetchUserProfile() {
        TalvarioMtopRxfit.requestCallSingle(new UserProfileRequest(uid))
                .compose(new CommonMtopDataParseTransformer<>(ProfileBean.class))
                .map(ProfileMapperUtils::map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserProfileModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering here lets onCleared dispose the request, so neither callback
                        // runs after the ViewModel is gone.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(@NonNull UserProfileModel userProfileModel) {
                        // The model is set before SHOW_CONTENT, so an observer reacting to the
                        // load type already finds the content.
                        userProfileModelLiveData.setValue(userProfileModel);
                        loadTypeLiveData.setValue(HSLoadingView.SHOW_CONTENT);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Server-side failures keep their error code in an Error state; any other
                        // throwable becomes the generic NET_ERROR.
                        if (e instanceof TalvarioRemoteException) {
                            loadTypeLiveData.setValue(new HSLoadingView.Error(((TalvarioRemoteException) e).getCode()));
                        } else {
                            loadTypeLiveData.setValue(HSLoadingView.NET_ERROR);
                        }
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    /**
     * Does nothing until a profile is loaded, or when the event's user id differs from uid;
     * TextUtils.equals also treats two nulls as equal.
     */
    public void onRelationshipUpdate(RelationshipModel model) {
        UserProfileModel userProfileModel = userProfileModelLiveData.getValue();
        if (null != userProfileModel && TextUtils.equals(model.getUserId(), uid)) {
            // Positional copy: every field is carried over except the follow flag and block
            // status, which come from the event, so the argument order must match copy's parameter
            // order exactly.
            UserProfileModel newModel = userProfileModel.copy(
                    userProfileModel.getUid(),
                    userProfileModel.getValrinorId(),
                    userProfileModel.getFirstName(),
                    userProfileModel.getLastName(),
                    userProfileModel.getAvatarUrl(),
                    userProfileModel.getGender(),
                    userProfileModel.getHerostyler(),
                    userProfileModel.getUserDescription(),
                    userProfileModel.getFollowingCount(),
                    userProfileModel.getFollowerCount(),
                    userProfileModel.getLikeCount(),
                    userProfileModel.getDesignCount(),
                    model.isFollowed(),
                    model.getBlockStatus(),
                    userProfileModel.getVip(),
                    userProfileModel.getVipExpireTime(),
                    userProfileModel.getSubscriptionVip(),
                    userProfileModel.getFixMonthDurationDay(),
                    userProfileModel.getCreated(),
                    userProfileModel.getMemberType(),
                    userProfileModel.getPurposes(),
                    userProfileModel.getTotalScores(),
                    userProfileModel.getFirstTabType(),
                    userProfileModel.getShareUrl()
            );
            userProfileModelLiveData.setValue(newModel);
        }
    }
}
