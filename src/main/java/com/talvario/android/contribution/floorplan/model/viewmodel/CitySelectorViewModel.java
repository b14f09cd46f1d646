/*
 * Loads the province and city lists from the bundled city data and exposes them to the picker UI.
 * loadProvinces parses the asset on an IO thread and fills cityMap with each province's cities.
 * Then, on the main thread, it publishes the province list and selects its first entry. The cities
 * LiveData is derived from the selected province, so each selectProvince call updates the city
 * list without further loading.
 */
package com.talvario.android.contribution.floorplan.model.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.talvario.android.contribution.floorplan.helper.CitySelectorHelper;
import com.talvario.android.contribution.floorplan.model.City;
import com.talvario.android.contribution.floorplan.model.Province;
import com.talvario.appinfo.AppGlobals;
import com.talvario.log.DesignerLog;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class CitySelectorViewModel extends ViewModel {

    private final MutableLiveData<List<Province>> provinces = new MutableLiveData<>();
    /**
     * Keyed by the Province objects from the parsed list and kept in province order. Provinces
     * with no city entry in the data are absent.
     */
    private final Map<Province, List<City>> cityMap = new LinkedHashMap<>();
    private final MutableLiveData<Province> selectedProvince = new MutableLiveData<>();
    private final LiveData<List<City>> cities;

    public CitySelectorViewModel () {
        super();
        // Recomputed on every change of the selected province. A null province, or one missing
        // from cityMap, yields an empty list rather than null.
        cities = Transformations.map(selectedProvince,
                input -> {
                    if (input != null) {
                        List<City> list = cityMap.get(input);
                        if (list != null) {
                            return list;
                        }
                    }
                    return Collections.emptyList();
                });
    }

    public LiveData<List<City>> getCities() {
        return cities;
    }

    public void loadProvinces() {
        Single.fromCallable(new Callable<List<Province>>() {
            @Override
            public List<Province> call() throws Exception {
                long startTime = System.currentTimeMillis();
                // The asset holds a provinces array and a cityMap object keyed by province id. The
                // loop below re-keys each city list by its Province object, so the lookup in
                // cities needs no id.
                JSONObject json = JSON.parseObject(CitySelectorHelper.loadCityJson(AppGlobals.getApplication()));
                List<Province> proList = JSON.parseArray(json.getJSONArray("provinces").toString(), Province.class);
                Map<String, List<City>> orgCityMap = JSON.parseObject(json.getJSONObject("cityMap").toString(),
                        new TypeReference<Map<String, List<City>>>() {
                        }.getType());
                List<City> list = null;
                for (Province province : proList) {
                    list = orgCityMap.get(province.getId());
                    if (list != null) {
                        cityMap.put(province, list);
                    }
                }
                DesignerLog.debug("CitySelectorViewModel", "<init> waste time " + (System.currentTimeMillis() - startTime));
                return proList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Province>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<Province> provinces) {
                        CitySelectorViewModel.this.provinces.setValue(provinces);
                        // The first province is selected at once so the city list is filled before
                        // the user picks anything.
                        selectProvince(provinces.get(0));
                    }

                    // Failures are ignored, so provinces keeps no value and the city list stays
                    // empty.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public LiveData<List<Province>> getProvinces() {
        return provinces;
    }

    /**
     * Null is ignored, so the current selection and its city list stay as they are.
     */
    public void selectProvince(Province province) {
        if (province != null) {
            selectedProvince.setValue(province);
        }
    }
}
