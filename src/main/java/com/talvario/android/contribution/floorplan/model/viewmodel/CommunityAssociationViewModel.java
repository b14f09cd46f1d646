/*
 * Pages through community search results for a keyword and city, exposing the accumulated list and
 * a load-more state as LiveData. searchCommunities restarts from page 1 with an empty list, and
 * loadMoreCommunities asks for the next page only while hasMore is set. Both go through
 * requestAssociation, which cancels the request still in flight and records the new subscription.
 * appendCommunities then merges each returned page into a fresh list, advances the page counter
 * and publishes the new state. The last recorded request is released when the ViewModel is
 * cleared.
 */
package com.talvario.android.contribution.floorplan.model.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talvario.android.contribution.floorplan.model.Community;
import com.talvario.android.contribution.floorplan.model.CommunityAssociation;
import com.talvario.android.contribution.floorplan.model.request.CommunityAssociationRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.react.CommonMtopDataParseTransformer;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import com.talvario.utils.RxUtil;

public class CommunityAssociationViewModel extends ViewModel {

    /**
     * Page number sent with the next request. It is advanced only after a page arrives and more
     * results remain.
     */
    private int page = 1;
    /**
     * Set only by appendCommunities; it stays false until the first search succeeds.
     */
    private boolean hasMore;
    private Disposable disposable;
    private final MutableLiveData<List<Community>> communities = new MutableLiveData<>();
    private final MutableLiveData<LoadMoreState> loadMoreState = new MutableLiveData<>();

    private Single<CommunityAssociation> requestAssociation(String key, String city) {
        // Disposes the previous subscription before building a new request, so a stale search
        // cannot keep running alongside the new one. Pages are always requested 20 at a time.
        if (disposable != null && !disposable.isDisposed()) { // Cancel last network request.
            disposable.dispose();
        }
        return TalvarioMtopRxfit.requestCallSingle(
                new CommunityAssociationRequest(city, key, page, 20))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Records the upstream subscription so that the next request or onCleared
                        // can cancel it.
                        CommunityAssociationViewModel.this.disposable = disposable;
                    }
                })
                .compose(new CommonMtopDataParseTransformer<>(CommunityAssociation.class));
    }

    /**
     * For example, with 20 communities already listed, a new page of 20 and a total count of 45,
     * the merged list holds 40 items. Because 40 < 45, page goes from 2 to 3 and the state becomes
     * loading. A later page of 5 brings the list to 45, which is not below 45, so the state
     * becomes idle. The state is published before the list.
     */
    private void appendCommunities(CommunityAssociation value) {
        List<Community> totalCommunities = new ArrayList<>();
        List<Community> currentCommunities = communities.getValue();
        if (currentCommunities != null) {
            totalCommunities.addAll(currentCommunities);
        }
        if (value.getCommunities() != null) {
            totalCommunities.addAll(value.getCommunities());
        }
        hasMore = totalCommunities.size() < value.getTotalCount();
        if (hasMore) {
            ++page;
            loadMoreState.setValue(LoadMoreState.createLoading());
        } else {
            loadMoreState.setValue(LoadMoreState.createIdle());
        }
        communities.setValue(totalCommunities);
    }

    /**
     * Starts a new search from page 1 with an empty list.
     */
    public void searchCommunities(String key, String city) {
        page = 1;
        // Clearing the list first makes appendCommunities merge onto nothing rather than onto the
        // previous search's results.
        communities.setValue(new ArrayList<Community>());
        requestAssociation(key, city).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CommunityAssociation>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(CommunityAssociation value) {
                        appendCommunities(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed fresh search is only logged; loadMoreState is left unchanged.
                        e.printStackTrace();
                    }
                });
    }

    public void loadMoreCommunities(String key, String city) {
        // Before any search succeeds, or once every result is loaded, this only reports idle.
        if (hasMore) {
            requestAssociation(key, city).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<CommunityAssociation>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(CommunityAssociation value) {
                            appendCommunities(value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Page was not advanced, so a retry asks for the same page again.
                            loadMoreState.setValue(LoadMoreState.createError());
                        }
                    });
        } else {
            loadMoreState.setValue(LoadMoreState.createIdle());
        }
    }

    public LiveData<List<Community>> getCommunities() {
        return communities;
    }

    public LiveData<LoadMoreState> getLoadMoreState() {
        return loadMoreState;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Releases the last recorded request subscription when the ViewModel is cleared.
        RxUtil.dispose(disposable);
    }

    /**
     * Each factory builds a new instance. Loading means more pages remain, failed means the last
     * load-more request failed, and both false means idle.
     */
    public static class LoadMoreState {
        public boolean loading;
        public boolean failed;

        static LoadMoreState createError() {
            LoadMoreState state = new LoadMoreState();
            state.loading = false;
            state.failed = true;
            return state;
        }

        static LoadMoreState createLoading() {
            LoadMoreState state = new LoadMoreState();
            state.loading = true;
            state.failed = false;
            return state;
        }

        static LoadMoreState createIdle() {
            LoadMoreState state = new LoadMoreState();
            state.loading = false;
            state.failed = false;
            return state;
        }
    }
}
