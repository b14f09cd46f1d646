/*
 * Drives the personal statistics screen: it checks the account, then loads overall statistics,
 * ranking and per-period detail, pushing each result to the view only while one is attached. Both
 * queryValidAccount (cached) and checkValidAccountWhenEmpty (fetches only when no account is
 * stored) end in handleValidAccount. For a valid account, handleValidAccount calls
 * loadOverallStatistics, whose success starts the ranking and detail loads. Every subscription
 * joins one CompositeDisposable that queryValidAccount replaces. Detail loads also keep their own
 * handle, so a new request cancels the older one. category selects the detail period.
 */
package com.talvario.designermywork.presenter;

import com.talvario.base.BasePresenter;
import com.talvario.designermywork.data.MyDataRepository;
import com.talvario.designermywork.data.OverallStatistics;
import com.talvario.designermywork.data.PersonalRankingData;
import com.talvario.designermywork.data.PersonalStatisticsDetail;
import com.talvario.designermywork.data.ValidAccountResult;
import com.talvario.designermywork.data.request.OverallStatisticsRequest;
import com.talvario.designermywork.data.request.PersonalRankingDataRequest;
import com.talvario.designermywork.data.request.PersonalStatisticsDetailRequest;
import com.talvario.designermywork.data.request.ValidAccountRequest;
import com.talvario.designermywork.fragment.MyDataFragment;
import com.talvario.designermywork.utils.RequestParamUtils;
import com.talvario.designermywork.view.MyDataView;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class MyDataPresenter extends BasePresenter<MyDataView> {
    /**
     * Replaced, not just cleared, by clearDisposables: a disposed CompositeDisposable immediately
     * disposes anything added afterwards.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Handle of the newest detail request, kept so the next call can cancel it.
     */
    private Disposable detailDisposable;
    /**
     * Public so the view can change the period before calling loadPersonalStatisticsDetail; it
     * starts at Yesterday.
     */
    public MyDataFragment.StatisticsCategory category = MyDataFragment.StatisticsCategory.Yesterday;
    /**
     * Last successful ranking result, stored even when no view is attached; null until the first
     * success.
     */
    private PersonalRankingData rankingData;

    /**
     * Maps the period to the request type code, e.g. SevenDay gives "2" and ThisMonth gives "5".
     */
    private static String toRequestType(MyDataFragment.StatisticsCategory category) {
        switch (category) {
            case Yesterday:
                return "1";
            case SevenDay:
                return "2";
            case ThirtyDay:
                return "3";
            case ThisWeek:
                return "4";
            case ThisMonth:
                return "5";
        }

        // Any value not matched above falls back to "1", the same code as Yesterday.
        return "1";
    }

    /**
     * Cancels every pending load and starts a fresh set, so later subscriptions are not disposed
     * on arrival.
     */
    private void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }

        disposables = new CompositeDisposable();
    }

    /**
     * A valid account shows content and starts the statistics chain. An invalid one shows the
     * binding guide when the result is "not bound" and the error view otherwise; with no view
     * attached, an invalid result does nothing.
     */
    private void handleValidAccount(ValidAccountResult result) {
        if (result.isValid()) {
            if (getUi() != null) {
                getUi().showDataContent();
            }
            // Runs whether or not a view is attached; only the UI call above is guarded.
            loadOverallStatistics();
        } else if (getUi() != null) {
            if (result.isNotBindResult()) {
                getUi().showBindingGuideView(result.getImgUrl());
            } else {
                getUi().showLoadingErrorView();
            }
        }
    }

    public void loadOverallStatistics() {
        OverallStatisticsRequest request = new OverallStatisticsRequest();
        request.setContentType(OverallStatisticsRequest.Constants.allContentType);
        // Overall statistics always use yesterday's date and every content type.
        request.setDate(RequestParamUtils.getYesterdayDate());
        MyDataRepository.getInstance().fetchOverallStatistics(request)
                .subscribeOn(Schedulers.io())
                .doOnSuccess((overallStatistics -> {
                    // Ranking and detail start only after overall statistics succeed, so an
                    // overall error leaves both unloaded. This hook sits before observeOn, so the
                    // calls start on the io scheduler thread.
                    loadPersonalRanking();
                    loadPersonalStatisticsDetail();
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally((() -> {
                    if (getUi() != null) {
                        getUi().finishRefresh();
                    }

                }))
                .subscribe(new SingleObserver<OverallStatistics>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(OverallStatistics overallStatistics) {
                        if (getUi() != null) {
                            // Switches to the content view before binding, in case an error view
                            // was showing.
                            getUi().showDataContent();
                            getUi().bindOverAllStatistics(overallStatistics);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().showLoadingErrorView();
                        }
                    }
                });
    }

    public void loadPersonalRanking() {
        PersonalRankingDataRequest request = new PersonalRankingDataRequest();
        request.setDate(RequestParamUtils.getYesterdayDate());
        // Ranking always uses type "1" and yesterday's date, whatever category is.
        request.setType("1");


        MyDataRepository.getInstance().fetchPersonalRanking(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PersonalRankingData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(PersonalRankingData personalRankingData) {
                        // Cached before the view check so getRankingData works even if the view
                        // detached meanwhile.
                        rankingData = personalRankingData;
                        if (getUi() != null) {
                            getUi().bindPersonalRankingData(personalRankingData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().showLoadingErrorView();
                        }
                    }
                });
    }

    public void loadPersonalStatisticsDetail() {
        // Disposes the previous detail request, so a slower older response for another period
        // cannot overwrite the new one.
        if (detailDisposable != null && !detailDisposable.isDisposed()) {
            detailDisposable.dispose();
            detailDisposable = null;
        }

        PersonalStatisticsDetailRequest request = new PersonalStatisticsDetailRequest();
        request.setDate(RequestParamUtils.getYesterdayDate());
        // Only the period code changes between detail calls; the date stays yesterday.
        request.setType(toRequestType(category));
        request.setContentType(PersonalStatisticsDetailRequest.Constants.allContentType);


        MyDataRepository.getInstance().fetchPersonalStatisticsDetail(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PersonalStatisticsDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Also added to the shared set so clearDisposables cancels it along with
                        // the rest.
                        disposables.add(d);
                        detailDisposable = d;
                    }

                    @Override
                    public void onSuccess(PersonalStatisticsDetail personalStatisticsDetail) {
                        if (getUi() != null) {
                            getUi().bindPersonalStatisticsDetail(personalStatisticsDetail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().showLoadingErrorView();
                        }
                    }
                });
    }

    public PersonalRankingData getRankingData() {
        return rankingData;
    }

    public void queryValidAccount() {
        // Drops all pending loads before a new account check, so results from an earlier round do
        // not reach the view.
        clearDisposables();

        ValidAccountRequest request = new ValidAccountRequest();
        // Uses the cached account fetch; its result is handled the same way as
        // checkValidAccountWhenEmpty's.
        MyDataRepository.getInstance().fetchValidAccountWithCache(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ValidAccountResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ValidAccountResult validAccountResult) {
                        handleValidAccount(validAccountResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().showLoadingErrorView();
                        }
                    }
                });
    }

    public void checkValidAccountWhenEmpty() {
        // isEmpty turns the stored-account source into a Boolean, and the network is queried only
        // when nothing is stored.
        MyDataRepository.getInstance().getValidAccount()
                .subscribeOn(Schedulers.io())
                .isEmpty()
                .flatMapMaybe(new Function<Boolean, MaybeSource<ValidAccountResult>>() {
                    @Override
                    public MaybeSource<ValidAccountResult> apply(Boolean empty) throws Exception {
                        if (empty) {
                            ValidAccountRequest request = new ValidAccountRequest();
                            return MyDataRepository.getInstance().fetchValidAccount(request)
                                    .subscribeOn(Schedulers.io())
                                    .toMaybe();
                        }

                        // An empty Maybe completes without onSuccess, so an existing stored
                        // account leaves the UI unchanged.
                        return Maybe.empty();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<ValidAccountResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike queryValidAccount, this does not clear pending loads first.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ValidAccountResult validAccountResult) {
                        handleValidAccount(validAccountResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getUi() != null) {
                            getUi().showLoadingErrorView();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
