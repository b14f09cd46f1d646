/*
 * Loads ranking data, puts it in order and pushes it to the attached view. loadRankingList fetches
 * the rows for the selected category off the main thread and splits them by their type field into
 * three lists keyed by metric. It sorts each list by its ranking and stores the map on the main
 * thread. setType only rebinds a list from that cached map, while setCategory starts a new fetch,
 * and loadMyRankingData separately fetches the user's own ranking row. Every view call is skipped
 * when getUi() returns null.
 */
package com.talvario.designermywork.presenter;

import android.text.TextUtils;

import com.talvario.base.BasePresenter;
import com.talvario.designermywork.data.MyDataRepository;
import com.talvario.designermywork.data.PersonalRankingData;
import com.talvario.designermywork.data.RankingListRepository;
import com.talvario.designermywork.data.request.PersonalRankingDataRequest;
import com.talvario.designermywork.data.request.RankingListDetailsRequest;
import com.talvario.designermywork.fragment.RankingListFragment;
import com.talvario.designermywork.utils.RequestParamUtils;
import com.talvario.designermywork.view.RankingListView;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankingListPresenter extends BasePresenter<RankingListView> {

    /**
     * Sorts in place, ascending by the ranking string that matches the metric key, so rank "1"
     * comes before rank "3": comparing "3" with "1" gives 3 - 1 = 2, which places the first after
     * the second. If either ranking fails to parse, including when it is null, the pair compares
     * as equal. An unrecognised key leaves every pair equal.
     */
    private static void sortByMetric(List<PersonalRankingData> rankingDataList, String metric) {
        Collections.sort(rankingDataList, new Comparator<PersonalRankingData>() {
            @Override
            public int compare(PersonalRankingData o1, PersonalRankingData o2) {
                try {
                    switch (metric) {
                        case "__ranking_list_exposure":
                            return Integer.parseInt(o1.getPvRanking()) - Integer.parseInt(o2.getPvRanking());
                        case "__ranking_list_view":
                            return Integer.parseInt(o1.getDetailPvRanking()) - Integer.parseInt(o2.getDetailPvRanking());
                        case "__ranking_list_enter_shop":
                            return Integer.parseInt(o1.getIpvRanking()) - Integer.parseInt(o2.getIpvRanking());
                    }
                } catch (NumberFormatException e) {
                    return 0;
                }
                return 0;
            }
        });
    }

    /**
     * Selected category, read by loadRankingList to choose the request type.
     */
    public RankingListFragment.RankingListCategory category = RankingListFragment.RankingListCategory.Overall;

    /**
     * Selected metric, which decides which list from rankingDataMap is bound.
     */
    public RankingListFragment.RankingListType type = RankingListFragment.RankingListType.Exposure;

    /**
     * Holds the subscription of the pending ranking-list request so a new load can cancel it; only
     * loadRankingList adds to it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Ranking lists of the current category, keyed by the strings toRankingKey returns; empty from
     * the start of a load until it succeeds.
     */
    private Map<String, List<PersonalRankingData>> rankingDataMap = new HashMap<>();

    /**
     * Maps the category to the type value sent with the ranking-list request; Overall and any
     * unlisted value give "1".
     */
    private static String toRequestType(RankingListFragment.RankingListCategory category) {
        switch (category) {
            case ThisWeek:
                return "2";
            case ThisMonth:
                return "3";
            case Overall:
            default:
                return "1";
        }
    }

    /**
     * The returned key must equal the keys written by loadRankingList's mapper and handled by
     * sortByMetric, or lookups return null.
     */
    private static String toRankingKey(RankingListFragment.RankingListType type) {
        switch (type) {
            case View:
                return "__ranking_list_view";
            case EnterShop:
                return "__ranking_list_enter_shop";
            case Exposure:
            default:
                return "__ranking_list_exposure";
        }
    }

    /**
     * Disposing cancels the request in flight, so a slower earlier response cannot overwrite a
     * newer category. A fresh container is needed because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private void resetDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }

        disposables = new CompositeDisposable();
    }

    public void setCategory(RankingListFragment.RankingListCategory category) {
        this.category = category;
        loadRankingList();
    }

    public void setType(RankingListFragment.RankingListType type) {
        this.type = type;
        // No request is made here: the list comes from the last load's map. While a load is
        // running the map is empty, so null is bound until onSuccess binds again.
        if (rankingDataMap != null && getUi() != null) {
            getUi().bindRankingList(rankingDataMap.get(toRankingKey(type)));
        }
    }

    public void loadMyRankingData() {
        PersonalRankingDataRequest request = new PersonalRankingDataRequest();
        // Asks for yesterday with the fixed type "1", the same value toRequestType gives for
        // Overall.
        request.setDate(RequestParamUtils.getYesterdayDate());
        request.setType("1");

        MyDataRepository.getInstance().fetchPersonalRanking(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<PersonalRankingData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(PersonalRankingData personalRankingData) {
                        if (getUi() != null) {
                            getUi().bindMyRankingData(personalRankingData);
                        }
                    }

                    // Failures are dropped and the view is not told.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void loadRankingList() {
        // Cancelling first means nothing from the previous request can land in the cleared map.
        resetDisposables();
        rankingDataMap.clear();

        RankingListDetailsRequest request = new RankingListDetailsRequest();
        request.setDate(RequestParamUtils.getYesterdayDate());
        request.setType(toRequestType(this.category));

        RankingListRepository.getInstance()
                .fetchRankingList(request)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<PersonalRankingData>, Map<String, List<PersonalRankingData>>>() {
                    @Override
                    public Map<String, List<PersonalRankingData>> apply(List<PersonalRankingData> response) {
                        Map<String, List<PersonalRankingData>> rankingDataMap = new HashMap<>();
                        List<PersonalRankingData> pvDataList = new ArrayList<>();
                        for (PersonalRankingData rankingData : response) {
                            if (TextUtils.equals(rankingData.getType(), "pv")) {
                                pvDataList.add(rankingData);
                            }
                        }
                        sortByMetric(pvDataList, "__ranking_list_exposure");
                        rankingDataMap.put("__ranking_list_exposure", pvDataList);

                        List<PersonalRankingData> detailPvDataList = new ArrayList<>();
                        for (PersonalRankingData rankingData : response) {
                            if (TextUtils.equals(rankingData.getType(), "detail_pv")) {
                                detailPvDataList.add(rankingData);
                            }
                        }
                        sortByMetric(detailPvDataList, "__ranking_list_view");
                        rankingDataMap.put("__ranking_list_view", detailPvDataList);

                        List<PersonalRankingData> ipvDataList = new ArrayList<>();
                        for (PersonalRankingData rankingData : response) {
                            if (TextUtils.equals(rankingData.getType(), "ipv")) {
                                ipvDataList.add(rankingData);
                            }
                        }
                        sortByMetric(ipvDataList, "__ranking_list_enter_shop");
                        rankingDataMap.put("__ranking_list_enter_shop", ipvDataList);

                        return rankingDataMap;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Map<String, List<PersonalRankingData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so that resetDisposables can cancel this request.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Map<String, List<PersonalRankingData>> rankingListMap) {
                        rankingDataMap = rankingListMap;
                        // type is read at delivery time, so a setType call made during the load is
                        // honoured.
                        if (getUi() != null && type != null) {
                            getUi().bindRankingList(rankingDataMap.get(toRankingKey(type)));
                            getUi().showRankingListContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached for a failed fetch and also for an exception thrown inside the
                        // mapper.
                        if (getUi() != null) {
                            getUi().showRankingListError();
                        }
                    }
                });
    }
}
