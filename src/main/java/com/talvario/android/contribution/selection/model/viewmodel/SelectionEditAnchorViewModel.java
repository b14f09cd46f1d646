/*
 * Holds the state for choosing a goods' anchor picture: the goods object, a list of candidate
 * pictures and the selected position in that list. setGoods stores the goods and attaches
 * data-source LiveData that fill in details and a category id on that same object. It then zips
 * two network requests, a white background image and an image list, to seed the pictures and a
 * starting position. anchorPics is rebuilt from the chosen picture url plus the image list
 * whenever either changes, and selectedPosition indexes into that combined list. getResultGoods
 * writes the list and the picked entry back onto the goods.
 */
package com.talvario.android.contribution.selection.model.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.selection.model.SelectionICItem;
import com.talvario.android.contribution.selection.model.data.SelectionGoodsDataSource;
import com.talvario.android.contribution.selection.model.request.SelectionGoodsWhiteBgRequest;
import com.talvario.android.contribution.selection.model.request.SelectionQueryICRequest;
import com.talvario.android.contribution.selection.view.adapter.SelectionEditAnchorPictureAdapter;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.network.interf.IMtopResponse;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the adapter's position provider, so taps in the picture list and the position shown by
 * the adapter both go through selectedPosition here.
 */
public class SelectionEditAnchorViewModel extends ViewModel implements SelectionEditAnchorPictureAdapter.IPicSelectPosProvider {

    /**
     * Used both as the holder of the goods and as the mediator for data-source updates. Those
     * updates change the held object in place rather than replacing it.
     */
    private final MediatorLiveData<SelectionGoods> selectedGoods = new MediatorLiveData<>();
    private final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();
    /**
     * Always the chosen url, if non-empty, followed by imageList. Positions refer to this list,
     * not to imageList.
     */
    private final MediatorLiveData<List<String>> anchorPics = new MediatorLiveData<>();
    private final MutableLiveData<List<String>> imageList = new MutableLiveData<>();
    /**
     * Extra picture placed at index 0 of anchorPics: either the white background image or an
     * existing anchor picture that is not in the image list.
     */
    private final MutableLiveData<String> selectedPicUrl = new MutableLiveData<>();
    private final MutableLiveData<SelectionGoods.CustomAnchorProp> customAnchorProp = new MutableLiveData<>();

    public SelectionEditAnchorViewModel() {
        // Both sources rebuild the same list, so it stays consistent whichever input changed.
        // Mediator sources are only dispatched while anchorPics has an active observer.
        this.anchorPics.addSource(this.imageList, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                updateAnchorPics();
            }
        });
        this.anchorPics.addSource(this.selectedPicUrl, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                updateAnchorPics();
            }
        });
    }

    private void observeCid(String itemId){
        LiveData<String> cidLiveData = SelectionGoodsDataSource.queryCidByItemId(itemId);
        // Empty ids are ignored. The id is set on the held object without setValue, so observers
        // are not notified. The source is never removed, so later emissions keep overwriting it.
        selectedGoods.addSource(cidLiveData, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s)){
                    SelectionGoods currentGoods = selectedGoods.getValue();
                    if (currentGoods!=null){
                        currentGoods.setCid(s);
                    }
                }
            }
        });
    }

    private void observeGoodsInfo(String itemId){
        final LiveData<SelectionGoods> goodsLiveData = SelectionGoodsDataSource.fetchGoodsLiveData(itemId);
        selectedGoods.addSource(goodsLiveData, new Observer<SelectionGoods>() {
            @Override
            public void onChanged(SelectionGoods selectionGoods) {
                if (selectionGoods!=null){
                    SelectionGoods currentGoods = selectedGoods.getValue();
                    if (currentGoods!=null){
                        currentGoods.setTitle(selectionGoods.getTitle());
                        currentGoods.setPictureUrl(selectionGoods.getPictureUrl());
                        currentGoods.setShopId(selectionGoods.getShopId());
                        currentGoods.setShopName(selectionGoods.getShopName());
                        currentGoods.setActualPrice(selectionGoods.getActualPrice());
                        currentGoods.setActualCommissionFee(selectionGoods.getActualCommissionFee());
                        currentGoods.setCommissionRate(selectionGoods.getCommissionRate());
                        // Re-sets the same object so observers see the new fields. Removing the
                        // source after the first non-null result stops later emissions from
                        // overwriting. If the held goods is still null, the source stays attached.
                        selectedGoods.setValue(currentGoods);
                        selectedGoods.removeSource(goodsLiveData);
                    }
                }
            }
        });
    }

    private void loadAnchorData(final SelectionGoods goods){
        String itemId = goods.getItemId();
        // White background image of the goods; also publishes the short title if present
        Single<String> whiteBgSingle = TalvarioMtopRxfit.requestResponses(new SelectionGoodsWhiteBgRequest(itemId))
                .singleOrError().<String>map(new Function<IMtopResponse, String>() {
                    @Override
                    public String apply(IMtopResponse response) throws Exception {
                        // A missing key throws a NullPointerException here, and onErrorResumeNext
                        // turns that into an empty url. postValue is used because this map runs
                        // before the switch to the main thread.
                        JSONObject productData = response.getData().getJSONObject("data");
                        JSONObject goodsInfo = productData.getJSONObject(itemId);
                        String shortTitle = goodsInfo.getString("shortTitle");
                        if (!TextUtils.isEmpty(shortTitle)) {
                            SelectionGoods.CustomAnchorProp customAnchorProp = new SelectionGoods.CustomAnchorProp();
                            customAnchorProp.setShortTitle(shortTitle);
                            SelectionEditAnchorViewModel.this.customAnchorProp.postValue(customAnchorProp);
                        }
                        return goodsInfo.getString("whiteBackGroudImage");
                    }
                }).onErrorResumeNext(Single.just(""));

        // An empty or missing list makes get(0) throw, which falls back to a blank item, so
        // neither failure reaches the zip.
        Single<SelectionICItem> iCItemSingle = TalvarioMtopRxfit.requestResponses(new SelectionQueryICRequest(itemId))
                .singleOrError()
                .map(new Function<IMtopResponse, SelectionICItem>() {
                    @Override
                    public SelectionICItem apply(IMtopResponse response) throws Exception {
                        List<SelectionICItem> iCItems = JSON.parseObject(
                                response.getData().get("data").toString(), new TypeReference<List<SelectionICItem>>() {});
                        return iCItems.get(0);
                    }
                })
                .onErrorResumeNext(Single.just(new SelectionICItem()));

        // Zip waits for both requests. Because each one has a fallback, onSuccess runs even when a
        // request fails.
        Single.zip(whiteBgSingle, iCItemSingle, new BiFunction<String, SelectionICItem, Pair<String, SelectionICItem>>() {
            @Override
            public Pair<String, SelectionICItem> apply(String s, SelectionICItem selectionICItem) throws Exception {
                return new Pair<>(s, selectionICItem);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Pair<String, SelectionICItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Pair<String, SelectionICItem> pair) {
                        String whiteImage = pair.first;
                        List<String> imageList = pair.second.getImageList();
                        String existAnchorPic = goods.getAnchorPic();

                        // Default selection is the fourth image, or the last one if there are
                        // fewer: size 2 gives 1, size 0 gives -1. With no white image added, this
                        // index lines up with anchorPics.
                        int picIndex = -1;
                        if (imageList != null) {
                            // Setting the list triggers updateAnchorPics through the mediator.
                            SelectionEditAnchorViewModel.this.imageList.setValue(imageList);
                            picIndex = Math.min(3, imageList.size()-1);
                        }
                        // With no earlier anchor, the white image becomes entry 0 and is selected.
                        if (TextUtils.isEmpty(existAnchorPic)){
                            if(!TextUtils.isEmpty(whiteImage)) {
                                selectedPicUrl.setValue(whiteImage);
                                picIndex = 0;
                            }
                        } else {
                            // An anchor picture outside the image list is shown as the first picture
                            boolean inImageList = imageList != null && imageList.contains(existAnchorPic);
                            // If the earlier anchor is already in the list, the white image is put
                            // in front of it. Otherwise the anchor itself takes the front slot, so
                            // indexOf below yields 0.
                            if (inImageList){
                                if(!TextUtils.isEmpty(whiteImage)) {
                                    selectedPicUrl.setValue(whiteImage);
                                }
                            } else {
                                selectedPicUrl.setValue(existAnchorPic);
                            }
                            // The index is read from the rebuilt list. For example, images [a,b],
                            // white w and existing anchor b give [w,a,b] and index 2. It depends
                            // on the mediator having rebuilt the list synchronously. A missing
                            // value gives -1.
                            List<String> pics = anchorPics.getValue();
                            picIndex = pics != null ? pics.indexOf(existAnchorPic) : -1;
                        }
                        // A position of -1 leaves nothing selected, and getResultGoods then
                        // returns null.
                        SelectionEditAnchorViewModel.this.onPositionClicked(picIndex);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void updateAnchorPics() {
        // Rebuilt from scratch on each change. For example, url w and images [a,b] give [w,a,b],
        // while an empty url gives [a,b].
        List<String> pics = new ArrayList<>();
        String whiteBg = selectedPicUrl.getValue();
        if (!TextUtils.isEmpty(whiteBg)) {
            pics.add(whiteBg);
        }
        List<String> imageList = this.imageList.getValue();
        if (imageList != null) {
            pics.addAll(imageList);
        }
        this.anchorPics.setValue(pics);
    }

    @Override
    public void onPositionClicked(int position) {
        // setValue requires the main thread. Positions are not range-checked here; getResultGoods
        // rejects out-of-range ones.
        this.selectedPosition.setValue(position);
    }

    @Override
    public LiveData<Integer> getSelectedPosition() {
        return this.selectedPosition;
    }

    public LiveData<List<String>> getAnchorPics() {
        return anchorPics;
    }

    public LiveData<SelectionGoods.CustomAnchorProp> getCustomAnchorProp() {
        return customAnchorProp;
    }

    public LiveData<SelectionGoods> getSelectedGoods() {
        return selectedGoods;
    }

    /**
     * Writes the whole picture list and the chosen picture onto the held goods and returns that
     * same object. Returns null when there is no goods, no pictures, no position, a negative
     * position, a position at or past the end, or an empty chosen entry.
     */
    @Nullable
    public SelectionGoods getResultGoods() {
        SelectionGoods selectionGoods = selectedGoods.getValue();
        if (selectionGoods != null) {
            List<String> pics = anchorPics.getValue();
            if (pics != null && !pics.isEmpty()) {
                Integer pos = selectedPosition.getValue();
                if (pos != null && pos >= 0 && pos < pics.size()) {
                    String anchorPic = pics.get(pos);
                    if (!TextUtils.isEmpty(anchorPic)) {
                        selectionGoods.setImageList(pics);
                        selectionGoods.setAnchorPic(anchorPic);
                        return selectionGoods;
                    }
                }
            }
        }
        return null;
    }

    public void setGoods(@NonNull SelectionGoods goods) {
        // The goods is set before the observers attach so their callbacks find a non-null object
        // to update. Both observers key on the same item id.
        this.selectedGoods.setValue(goods);
        this.observeGoodsInfo(goods.getItemId());
        this.observeCid(goods.getItemId());
        // A prop with empty text is not published. A short title from loadAnchorData may later
        // replace this value.
        if (!goods.getCustomAnchorProp().isTextInfoEmpty()) {
            this.customAnchorProp.setValue(goods.getCustomAnchorProp());
        }
        this.loadAnchorData(goods);
    }

    /**
     * Replaces the front entry of anchorPics and selects it. An empty url removes that entry, so
     * position 0 then points at the first image in the list.
     */
    public void selectPicUrl(String url) {
        selectedPicUrl.setValue(url);
        onPositionClicked(0);
    }
}
