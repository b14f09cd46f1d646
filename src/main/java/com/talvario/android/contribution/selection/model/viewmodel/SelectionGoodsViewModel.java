/*
 * Supplies the history list of selected goods shown on a selection page, trimmed to four entries
 * unless a boolean flag is on, and passes list loads, filter tags, state and page responses
 * through from a SelectionGoodsListDataSource. goodsList is rebuilt whenever the singleton history
 * or the flag changes, and is only ever written by updateAnchorPics' counterpart here,
 * updateGoodsList.
 */
package com.talvario.android.contribution.selection.model.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.selection.helper.SelectionGoodsHistoryManager;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.selection.model.SelectionGoodsFilterTag;
import com.talvario.android.contribution.selection.model.data.SelectionGoodsListDataSource;

import java.util.ArrayList;
import java.util.List;

public class SelectionGoodsViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);
    private final MediatorLiveData<List<SelectionGoods>> goodsList = new MediatorLiveData<>();

    private final SelectionGoodsListDataSource goodsDataSource = new SelectionGoodsListDataSource();

    public SelectionGoodsViewModel() {
        // The history comes from the singleton manager; this mediator only reads it and never
        // writes back.
        this.goodsList.addSource(SelectionGoodsHistoryManager.getInstance().getHistory(), new Observer<List<SelectionGoods>>() {
            @Override
            public void onChanged(List<SelectionGoods> goodsList) {
                updateGoodsList();
            }
        });
        this.goodsList.addSource(loadingState, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                updateGoodsList();
            }
        });
    }

    // Shows the whole history when the flag is set, otherwise only the first few entries
    private void updateGoodsList() {
        List<SelectionGoods> goods = new ArrayList<>();
        List<SelectionGoods> historyGoods = SelectionGoodsHistoryManager.getInstance().getHistory().getValue();
        Boolean loading = loadingState.getValue();

        if (historyGoods != null) {
            if (loading != null && loading) {
                goods.addAll(historyGoods);
            } else {
                // E.g. ten history entries with the flag off give entries 0 to 3, with it on all
                // ten; a null history gives an empty list.
                int visibleGoods = 4;
                for (int i = 0; i < Math.min(visibleGoods, historyGoods.size()); i++) {
                    goods.add(historyGoods.get(i));
                }
            }
        }
        goodsList.setValue(goods);
    }

    public void reloadGoods() {
        // Same load as filterByTag, only without a tag id.
        goodsDataSource.loadMySelectionGoods(3, 1, null, null);
    }

    public LiveData<Boolean> getLoadingState() {
        return loadingState;
    }

    public void refreshGoods() {
        reloadGoods();
        // Also refills the history, which reaches goodsList through the history source.
        SelectionGoodsHistoryManager.getInstance().preload();
    }

    public LiveData<JSONObject> getPageData() {
        return goodsDataSource.getResponseLiveData();
    }

    public void filterByTag(SelectionGoodsFilterTag tag) {
        goodsDataSource.loadMySelectionGoods(3, 1, tag.getId(), null);
    }

    public void toggleLoading() {
        Boolean loading = loadingState.getValue();
        // A null or false flag becomes true; true becomes false.
        Boolean newValue = (loading == null || !loading);
        loadingState.setValue(newValue);
    }

    public LiveData<SelectionGoodsListDataSource.DataSourceState> getDataSourceState() {
        return goodsDataSource.getStateLiveData();
    }

    public LiveData<List<SelectionGoodsFilterTag>> getFilterTags() {
        return goodsDataSource.getFilterTagsLiveData();
    }

    public LiveData<List<SelectionGoods>> getGoodsList() {
        return goodsList;
    }
}
