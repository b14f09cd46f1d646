/*
 * Loads one contest's details for a screen and exposes them, a loading state and a translated
 * description as LiveData. initContestId must be called before fetchContestInfo, which reads the
 * stored id. The fetch publishes LOADING, fetches the contest bean and maps it to a
 * ContestInfoModel. On the main thread it then publishes either the model with SHOW_CONTENT or an
 * error state. The translation stream follows contestInfoLiveData, and doContribution submits a
 * contribution for the same contest and broadcasts an event on success.
 */
package com.valrinor.hsdesign.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.allemex.businessimpl.common.bus.HSBus;
import com.allemex.businessimpl.common.view.HSLoadingView;
import com.allemex.businessimpl.translate.TextTranslationModel;
import com.allemex.businessimpl.translate.TranslateTextManager;
import com.valrinor.hscontestapi.model.ContestInfoModel;
import com.valrinor.hscontestapi.utils.ContestMapperKt;
import com.valrinor.hsdesign.contest.ContestManager;
import com.valrinor.hstoolapi.IHSToolApi;
import com.valrinor.hstoolapi.ext.IHSToolApiExtKt;
import com.talvario.android.common.ApiCenter;
import com.talvario.network.exception.TalvarioRemoteException;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

/**
 * Description: ContestInfoViewModel
 */
public class ContestInfoViewModel extends ViewModel {

    public MutableLiveData<ContestInfoModel> contestInfoLiveData = new MutableLiveData<>();
    /**
     * Starts at SHOW_CONTENT, so observers see the content state until a fetch begins.
     */
    public MutableLiveData<HSLoadingView.LoadType> contestInfoLoadTypeLiveData = new MutableLiveData<>(HSLoadingView.SHOW_CONTENT);
    public String contestId;

    public LiveData<ContestInfoModel> getContestInfoLiveData() {
        return contestInfoLiveData;
    }

    public LiveData<HSLoadingView.LoadType> getContestInfoLoadTypeLiveData() {
        return contestInfoLoadTypeLiveData;
    }

    /**
     * Each call builds a new switchMap; whenever the contest info changes, observers move to the
     * translation LiveData for the new description.
     */
    public LiveData<TextTranslationModel> getDescTranslationLiveData() {
        return Transformations.switchMap(contestInfoLiveData, new Function<ContestInfoModel, LiveData<TextTranslationModel>>() {
            @Override
            public LiveData<TextTranslationModel> apply(ContestInfoModel input) {
                return TranslateTextManager.getInstance().getTextTranslationModelLiveData(input.getDescription());
            }
        });
    }

    public void initContestId(String contestId) {
        this.contestId = contestId;
    }

    /**
     * Null until a fetch has succeeded.
     */
    @Nullable
    public ContestInfoModel getContestInfo() {
        return contestInfoLiveData.getValue();
    }

    public void fetchContestInfo() {
        // LiveData.setValue must run on the main thread, so fetchContestInfo has to be called
        // there.
        contestInfoLoadTypeLiveData.setValue(HSLoadingView.LOADING);
        ContestManager.getContestBean(this.contestId)
                .map(ContestMapperKt::toModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ContestInfoModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onSuccess(@NonNull ContestInfoModel contestBean) {
                        // The model is published before the load state flips, so observers
                        // reacting to SHOW_CONTENT already find it set.
                        contestInfoLiveData.setValue(contestBean);
                        contestInfoLoadTypeLiveData.setValue(HSLoadingView.SHOW_CONTENT);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A remote failure carries its server code into an Error state; any other
                        // throwable maps to NET_ERROR.
                        contestInfoLoadTypeLiveData.setValue(
                                e instanceof TalvarioRemoteException ?
                                        new HSLoadingView.Error(((TalvarioRemoteException) e).getCode())
                                        : HSLoadingView.NET_ERROR
                        );
                    }
                });
    }

    /**
     * Runs in the view model scope, which ties the call to this ViewModel's lifetime; the stored
     * contestId and isContribution are passed through unchanged.
     */
    public void doContribution(String id, int isContribution) {
        IHSToolApi api = ApiCenter.get(IHSToolApi.class);
        IHSToolApiExtKt.contributeContest(api, ViewModelKt.getViewModelScope(this), id, contestId, isContribution, throwable -> {
            // A null throwable means success; a failure posts no event.
            if (throwable == null) {
                HSBus.post(new ContributeSuccessEvent());
            }
            return Unit.INSTANCE;
        });
    }

}
