/*
 * Keeps the scene info form state (title, room counts, area, style) for the mix-scene draft.
 * sceneInfo holds the model's SceneInfo object, which setters edit in place and republish, while
 * styles is filled by a network call in loadData. styleName is a mediator that recomputes the
 * selected style whenever either source changes, so both must be loaded before a name appears.
 * Apartment rules are read from the activity's bizLimit on the shared contribution context.
 */
package com.talvario.android.contribution.mixscene.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.DesignerContributionContext;
import com.talvario.android.contribution.floorplan.model.HouseLayout;
import com.talvario.android.contribution.mixscene.MixSceneContribution;
import com.talvario.android.contribution.mixscene.model.MixSceneModel;
import com.talvario.android.contribution.mixscene.model.MixSceneModel.ApartmentInfo;
import com.talvario.android.contribution.mixscene.model.MixSceneModel.SceneInfo;
import com.talvario.android.contribution.model.ContributionStyle;
import com.talvario.android.contribution.publish.request.ContributionPublishApi;
import com.talvario.android.contribution.utils.StringUtils;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.rxpack.RxSchedulers;

import java.util.Collections;
import java.util.List;

public class MixSceneInfoFormViewModel extends ViewModel {

    private final MutableLiveData<List<ContributionStyle>> styles = new MutableLiveData<>();
    private final MutableLiveData<SceneInfo> sceneInfo = new MutableLiveData<>();

    /**
     * Set only by updateSelectedStyle; like any MediatorLiveData, it follows its sources only
     * while it has an active observer.
     */
    private final MediatorLiveData<String> styleName = new MediatorLiveData<>();

    public MixSceneInfoFormViewModel() {
        styleName.addSource(sceneInfo, sceneInfo1 -> updateSelectedStyle());
        styleName.addSource(styles, contributionStyles -> updateSelectedStyle());
    }

    /**
     * Marks exactly the style whose id equals info.styleTag as selected and clears the rest. For
     * example, with styleTag "7" and styles 3, 7 and 9, only 7 is selected and its name is
     * published. If the tag is empty or matches nothing, all styles are cleared but styleName
     * keeps its previous value. Nothing happens until both sources hold values.
     */
    private void updateSelectedStyle() {
        SceneInfo info = sceneInfo.getValue();
        List<ContributionStyle> list = styles.getValue();
        if (info != null && list != null) {
            String styleTag = info.styleTag;
            for (ContributionStyle contributionStyle : list) {
                if (!TextUtils.isEmpty(styleTag) && TextUtils.equals(contributionStyle.getId(), styleTag)) {
                    contributionStyle.setSelected(true);

                    styleName.setValue(contributionStyle.getName());
                } else {
                    contributionStyle.setSelected(false);
                }
            }
        }
    }

    /**
     * Without activity limits the apartment counts as optional (true), whereas needsApartment
     * defaults to false.
     */
    public boolean isApartmentOptional() {
        DesignerContributionContext context = MixSceneContribution.getInstance().context;
        if (context != null
                && context.activityDetail != null
                && context.activityDetail.bizLimit != null) {
            return context.activityDetail.bizLimit.apartmentCanBeNull;
        }
        return true;
    }

    /**
     * A null json clears the apartment, room counts and area synchronously. Otherwise the JSON is
     * parsed on an IO thread and the result is posted with postValue. In both cases markModified
     * runs right away, before the background parse has finished.
     */
    public void loadSceneInfo(JSONObject json) {
        if (json == null) {
            SceneInfo info = getOrCreateSceneInfo();
            info.apartment = null;
            info.bedRoomCount = null;
            info.livingRoomCount = null;
            info.bathRoomCount = null;
            info.area = 0;
            sceneInfo.setValue(info);
        } else {
            RxSchedulers.runOnIoThread(() -> {
                HouseLayout houseLayout = JSON.toJavaObject(json, HouseLayout.class);
                SceneInfo info = getOrCreateSceneInfo();
                info.apartment = ApartmentInfo.fromJson(json);
                info.bedRoomCount = houseLayout.getBedroomNum();
                info.livingRoomCount = houseLayout.getLivingroomNum();
                info.bathRoomCount = houseLayout.getBathroomNum();
                info.area = houseLayout.getGrossArea();
                sceneInfo.postValue(info);
            });
        }
        MixSceneContribution.getInstance().markModified();
    }

    /**
     * The style must be non-null. Republishing sceneInfo also reruns updateSelectedStyle through
     * the mediator, so the selection marks follow at once.
     */
    public void selectStyle(ContributionStyle style) {
        SceneInfo info = getOrCreateSceneInfo();
        info.styleTag = style.getId();
        sceneInfo.setValue(info);
        MixSceneContribution.getInstance().markModified();
    }

    /**
     * Room counts are stored as strings; for example, 3, 2 and 1 become "3", "2" and "1". There is
     * no change check, so each call marks the draft modified.
     */
    public void setRoomCounts(int bedCount, int livingCount, int bathCount) {
        SceneInfo info = getOrCreateSceneInfo();
        info.bedRoomCount = String.valueOf(bedCount);
        info.livingRoomCount = String.valueOf(livingCount);
        info.bathRoomCount = String.valueOf(bathCount);
        sceneInfo.setValue(info);
        MixSceneContribution.getInstance().markModified();
    }

    /**
     * Returns an empty list until the styles request succeeds.
     */
    public List<ContributionStyle> getStyles() {
        List<ContributionStyle> value = styles.getValue();
        return value == null ? Collections.emptyList() : value;
    }

    public LiveData<String> getStyleName() {
        return styleName;
    }

    /**
     * Uses the same lookup order as the cover form: the live value, then model.info, then a new
     * SceneInfo that is stored in the model but not yet published.
     */
    public SceneInfo getOrCreateSceneInfo() {
        SceneInfo value = sceneInfo.getValue();
        if (value == null) {
            value = MixSceneContribution.getInstance().model.info;
        }
        if (value == null) {
            value = new SceneInfo();
            MixSceneContribution.getInstance().model.info = value;
        }
        return value;
    }

    /**
     * A null model skips publishing the scene info, but styles are still requested. A failed
     * request leaves styles unset, so no style name is computed.
     */
    public void loadData() {
        MixSceneModel model = MixSceneContribution.getInstance().model;
        if (model != null) {
            SceneInfo info = model.info;
            if (info == null) {
                info = new SceneInfo();
                model.info = info;
            }
            sceneInfo.setValue(info);
        }
        ContributionPublishApi.getStyles(new IRequestCallback<List<ContributionStyle>>() {
            @Override
            public void onSuccess(List<ContributionStyle> result) {
                styles.setValue(result);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Defaults to false when no activity limits are known.
     */
    public boolean needsApartment() {
        DesignerContributionContext context = MixSceneContribution.getInstance().context;
        if (context != null
                && context.activityDetail != null
                && context.activityDetail.bizLimit != null) {
            return context.activityDetail.bizLimit.needApartment;
        }
        return false;
    }

    public LiveData<SceneInfo> getSceneInfoLiveData() {
        return sceneInfo;
    }

    /**
     * Text that does not parse as a number, including null, becomes 0; for example, "85.5" gives
     * 85.5 while "abc" gives 0. Only a changed value republishes and marks the draft modified.
     */
    public void setArea(String area) {
        double val = 0;
        try {
            val = Double.parseDouble(area);
        } catch (Exception e) {
            val = 0;
        }
        SceneInfo info = getOrCreateSceneInfo();
        if (info.area != val) {
            info.area = val;
            sceneInfo.setValue(info);
            MixSceneContribution.getInstance().markModified();
        }
    }

    public void setUsableArea(String area) {
        double val = 0;
        try {
            val = Double.parseDouble(area);
        } catch (Exception e) {
            val = 0;
        }
        SceneInfo info = getOrCreateSceneInfo();
        if (info.budget != val) {
            info.budget = val;
            sceneInfo.setValue(info);
            MixSceneContribution.getInstance().markModified();
        }
    }

    /**
     * Only a changed title, compared with equalsSafe, republishes and marks the draft modified.
     */
    public void setName(String name) {
        SceneInfo info = getOrCreateSceneInfo();
        if (!StringUtils.equalsSafe(info.title, name)) {
            info.title = name;
            sceneInfo.setValue(info);
            MixSceneContribution.getInstance().markModified();
        }
    }
}
