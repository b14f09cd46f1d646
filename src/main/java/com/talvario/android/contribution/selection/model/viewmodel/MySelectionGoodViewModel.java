/*
 * Exposes parsed filter tags as read-only LiveData. loadFilterTags parses a JSON object on the io
 * scheduler through SelectionGoodsListDataSource.parseFilterTags and posts the list into
 * filterTags, which getFilterTags hands out.
 */
package com.talvario.android.contribution.selection.model.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.selection.model.SelectionGoodsFilterTag;
import com.talvario.android.contribution.selection.model.data.SelectionGoodsListDataSource;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

public class MySelectionGoodViewModel extends ViewModel {

    private final MutableLiveData<List<SelectionGoodsFilterTag>> filterTags = new MutableLiveData<>();

    public LiveData<List<SelectionGoodsFilterTag>> getFilterTags() {
        return filterTags;
    }

    public void loadFilterTags(JSONObject json) {
        Single.fromCallable(new Callable<List<SelectionGoodsFilterTag>>() {
            @Override
            public List<SelectionGoodsFilterTag> call() throws Exception {
                // If parseFilterTags returns null, fromCallable signals an error instead of
                // success, so observers get no update.
                return SelectionGoodsListDataSource.parseFilterTags(json);
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<List<SelectionGoodsFilterTag>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<SelectionGoodsFilterTag> tags) {
                        // Nothing switches back to the main thread, so postValue is required here.
                        // Overlapping calls each parse independently, and the last one to finish
                        // wins.
                        filterTags.postValue(tags);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged. filterTags keeps its previous value, or stays
                        // unset.
                        e.printStackTrace();
                    }
                });
    }
}
