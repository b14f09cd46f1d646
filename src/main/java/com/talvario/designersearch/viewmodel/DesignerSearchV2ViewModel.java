/*
 * Backs the designer search screen with two LiveData streams: hot-search data loaded from a config
 * request, and typeahead suggestions built for a keyword. loadHotSearch uses the callback-style
 * TalvarioMtopfit. loadSuggest uses the Rx TalvarioMtopRxfit, flattens the response into one
 * keyword list and delivers on the main thread. Each result is wrapped in an Event before it is
 * set. The public fields and their getters return the same LiveData objects, so observers may use
 * either.
 */
package com.talvario.designersearch.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talvario.base.arch.Event;
import com.talvario.designersearch.entry.HotSearchEntry;
import com.talvario.designersearch.entry.SearchKeyEntry;
import com.talvario.designersearch.entry.SearchSuggestEntry;
import com.talvario.designersearch.request.SearchSuggestRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.network.react.CommonMtopDataParseTransformer;
import com.talvario.popresource.base.DesignerMTConfigRequest;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class DesignerSearchV2ViewModel extends ViewModel {

    /**
     * Receives one SuggestData for each loadSuggest call that succeeds, or an Event holding null
     * when the request fails.
     */
    public MutableLiveData<Event<SuggestData>> suggestData = new MutableLiveData<>();

    /**
     * Set only when the config request succeeds with a non-null entry; the payload is that entry's
     * data field, which may itself be null.
     */
    public MutableLiveData<Event<HotSearchEntry.HotSearchDataEntry>> hotSearchData = new MutableLiveData<>();

    public void loadHotSearch() {
        DesignerMTConfigRequest designerMTConfigRequest = new DesignerMTConfigRequest();
        // A fixed config id selects which configuration comes back; the response is parsed as a
        // HotSearchEntry.
        designerMTConfigRequest.setConfigId("566007");
        TalvarioMtopfit.sendRequest(designerMTConfigRequest, new IRequestCallback<HotSearchEntry>() {
            @Override
            public void onSuccess(HotSearchEntry hotSearchEntry) {
                if (hotSearchEntry != null) {
                    // A null entry leaves hotSearchData untouched, so observers keep the value
                    // they last saw.
                    hotSearchData.setValue(new Event<>(hotSearchEntry.data));
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    public void loadSuggest(String word) {
        SearchSuggestRequest request = new SearchSuggestRequest();
        request.setWord(word);
        // The transformer parses the response into SearchSuggestEntry, and map turns that into
        // SuggestData. observeOn then moves delivery to the main thread, where the setValue calls
        // below are allowed.
        TalvarioMtopRxfit.requestCallSingle(request)
                .compose(new CommonMtopDataParseTransformer<>(SearchSuggestEntry.class))
                .map((Function<SearchSuggestEntry, SuggestData>) entry -> {

                    // Four lists are appended in a fixed order: title, brand, shop name, then
                    // category. There is no de-duplication, so title [a, b] and brand [c] give [a,
                    // b, c], and a word found in two lists appears twice.
                    SuggestData suggestData = new SuggestData();
                    List<SearchKeyEntry> searchKeys = new ArrayList<>();
                    // A null entry or null data still yields a SuggestData with an empty list
                    // rather than an error.
                    if (entry != null && entry.data != null) {
                        if (entry.data.__title != null && !entry.data.__title.isEmpty()) {
                            for (int i = 0; i < entry.data.__title.size(); i++) {
                                SearchKeyEntry searchKeyEntry = new SearchKeyEntry();
                                searchKeyEntry.keyword = entry.data.__title.get(i);
                                searchKeys.add(searchKeyEntry);
                            }
                        }

                        if (entry.data.__brand != null && !entry.data.__brand.isEmpty()) {
                            for (int i = 0; i < entry.data.__brand.size(); i++) {
                                SearchKeyEntry searchKeyEntry = new SearchKeyEntry();
                                searchKeyEntry.keyword = entry.data.__brand.get(i);
                                searchKeys.add(searchKeyEntry);
                            }
                        }

                        if (entry.data.__shop_name != null && !entry.data.__shop_name.isEmpty()) {
                            for (int i = 0; i < entry.data.__shop_name.size(); i++) {
                                SearchKeyEntry searchKeyEntry = new SearchKeyEntry();
                                searchKeyEntry.keyword = entry.data.__shop_name.get(i);
                                searchKeys.add(searchKeyEntry);
                            }
                        }

                        if (entry.data.__tp_cate != null && !entry.data.__tp_cate.isEmpty()) {
                            for (int i = 0; i < entry.data.__tp_cate.size(); i++) {
                                SearchKeyEntry searchKeyEntry = new SearchKeyEntry();
                                searchKeyEntry.keyword = entry.data.__tp_cate.get(i);
                                searchKeys.add(searchKeyEntry);
                            }
                        }

                    }
                    suggestData.searchKeys = searchKeys;
                    // The requested word travels with the result, so an observer can tell which
                    // query these suggestions answer.
                    suggestData.keyword = word;
                    return suggestData;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<SuggestData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(SuggestData suggestData) {
                        DesignerSearchV2ViewModel.this.suggestData.setValue(new Event<>(suggestData));
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failure posts an Event wrapping null, so observers must null-check the
                        // content to detect errors.
                        DesignerSearchV2ViewModel.this.suggestData.setValue(new Event<>(null));
                    }
                });
    }

    public MutableLiveData<Event<HotSearchEntry.HotSearchDataEntry>> getHotSearchData() {
        return hotSearchData;
    }

    public MutableLiveData<Event<SuggestData>> getSuggestData() {
        return suggestData;
    }

    /**
     * When built by loadSuggest, searchKeys is never null and keyword is the word that was
     * requested.
     */
    public static class SuggestData {
        public List<SearchKeyEntry> searchKeys;
        public String keyword;
    }
}
