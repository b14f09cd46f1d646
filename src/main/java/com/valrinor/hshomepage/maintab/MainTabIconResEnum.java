/*
 * Resolves a tab index to a pair of a bundled drawable id and an optional remote image URL, then
 * applies that pair to a view. Drawable ids come from a theme entry's MainTabIconResModel. URLs
 * come from a code-keyed map of AppHomeNavBarIconContentItem: either the cache held by
 * AppHomeNavBarIconResManager or a map passed in. The index is first mapped to a tab code through
 * CFG_MAP_INDEX_CODE, so a URL is found only when both the index and its code are known.
 * setImageViewIcon then loads the URL with Glide and falls back to the drawable id.
 */
package com.valrinor.hshomepage.maintab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.valrinor.hsdesigncore.bean.AppHomeNavBarIconContentItem;
import com.valrinor.hsdesigncore.manager.AppHomeNavBarIconResManager;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import kotlin.Pair;

public enum MainTabIconResEnum {

    DEFAULT("default"
            , new MainTabIconResModel(
            2131232083,
            2131232089,
            2131232089
    )
    , new MainTabIconResModel(
            2131232084,
            2131232090,
            2131232090
    )
    ),
    CHRISTMAS("christmas"
            , new MainTabIconResModel(
            2131232074,
            2131232080,
            2131232080
    )
    , new MainTabIconResModel(
            2131232075,
            2131232081,
            2131232081
    )
    );

    MainTabIconResEnum(String code, MainTabIconResModel selectedIconRes, MainTabIconResModel unSelectedIconRes) {
        this.code = code;
        this.selectedIconRes = selectedIconRes;
        this.unSelectedIconRes = unSelectedIconRes;
    }

    private final String code;
    private final MainTabIconResModel selectedIconRes;
    private final MainTabIconResModel unSelectedIconRes;

    public String getCode() {
        return code;
    }

    public MainTabIconResModel getSelectedIconRes() {
        return selectedIconRes;
    }

    public MainTabIconResModel getUnSelectedIconRes() {
        return unSelectedIconRes;
    }

    /**
     * 枚举 MainTabIconCodeModel Index和Code的映射
     */
    public static final Map<Integer, MainTabIconCodeModel> CFG_MAP_INDEX_CODE =
            Arrays.stream(MainTabIconCodeModel.values())
                    .collect(Collectors.toMap(MainTabIconCodeModel::getIndex,
                            Function.identity(), (left, right) -> left == null ? right : left));

    /**
     * Matching ignores case, so "Christmas" gives CHRISTMAS; null, empty or unknown codes give
     * null.
     */
    public static MainTabIconResEnum getItemByCode(String code) {
        if(TextUtils.isEmpty(code)) {
            return null;
        }
        for(MainTabIconResEnum cd:MainTabIconResEnum.values()) {
            if(cd.getCode().equalsIgnoreCase(code)) {
                return cd;
            }
        }
        return null;
    }

    /**
     * The theme is always DEFAULT here; only the map changes, holding whatever the manager's cache
     * returns.
     */
    public static Pair<MainTabIconResEnum, Map<String, AppHomeNavBarIconContentItem>> getInstance() {
        return new Pair<>(DEFAULT, AppHomeNavBarIconResManager.INSTANCE.getDataFromCache());
    }


    /**
     * Example for index 3: DEFAULT's list has only three slots, so the id falls back to 0, while
     * CFG_MAP_INDEX_CODE maps 3 to MESSAGE and the URL is looked up under "message".
     */
    public static Pair<Integer, String> getUnSelectTabIconRes(int index) {
        Pair<MainTabIconResEnum, Map<String, AppHomeNavBarIconContentItem>> pair = MainTabIconResEnum.getInstance();

        int tabUnSelIcon = pair.getFirst().getUnSelectedIconRes().getValue(index, 0);

        // Only a null cache skips the lookup; an empty map goes on and yields a null URL from the
        // get below.
        if (Objects.isNull(pair.getSecond()) || Objects.isNull(pair.getSecond())) {
            return new Pair<>(tabUnSelIcon, null);
        }

        MainTabIconCodeModel cd = MainTabIconResEnum.CFG_MAP_INDEX_CODE.get(index);

        if (Objects.isNull(cd)) {
            return new Pair<>(tabUnSelIcon, null);
        }

        AppHomeNavBarIconContentItem app = pair.getSecond().get(cd.getCode());
        // A code missing from the map gives a null URL, which leaves the caller with the drawable
        // id alone.
        return new Pair<>(tabUnSelIcon, Objects.isNull(app) ? null : app.getUnSelected());
    }

    /**
     * The selected-state version of the method above; it reads getSelected from the same cache
     * entry.
     */
    public static Pair<Integer, String> getSelectTabIconRes(int index) {
        Pair<MainTabIconResEnum, Map<String, AppHomeNavBarIconContentItem>> pair = MainTabIconResEnum.getInstance();

        int tabSelIcon = pair.getFirst().getSelectedIconRes().getValue(index, 0);
        if (Objects.isNull(pair.getSecond()) || Objects.isNull(pair.getSecond())) {
            return new Pair<>(tabSelIcon, null);
        }

        MainTabIconCodeModel cd = MainTabIconResEnum.CFG_MAP_INDEX_CODE.get(index);

        if (Objects.isNull(cd)) {
            return new Pair<>(tabSelIcon, null);
        }

        AppHomeNavBarIconContentItem app = pair.getSecond().get(cd.getCode());
        return new Pair<>(tabSelIcon, Objects.isNull(app) ? null : app.getSelected());
    }

    /**
     * Uses the given map instead of the cache, and also treats an empty map as having no URL.
     */
    public static Pair<Integer, String> getUnSelectTabIconRes(int index, Map<String, AppHomeNavBarIconContentItem> map) {

        int tabUnSelIcon = MainTabIconResEnum.DEFAULT.getUnSelectedIconRes().getValue(index, 0);

        if (Objects.isNull(map) || map.isEmpty()) {
            return new Pair<>(tabUnSelIcon, null);
        }

        MainTabIconCodeModel cd = MainTabIconResEnum.CFG_MAP_INDEX_CODE.get(index);

        if (Objects.isNull(cd)) {
            return new Pair<>(tabUnSelIcon, null);
        }

        AppHomeNavBarIconContentItem app = map.get(cd.getCode());
        return new Pair<>(tabUnSelIcon, Objects.isNull(app) ? null : app.getUnSelected());
    }

    public static Pair<Integer, String> getSelectTabIconRes(int index, Map<String, AppHomeNavBarIconContentItem> map) {

        int tabSelIcon = MainTabIconResEnum.DEFAULT.getSelectedIconRes().getValue(index, 0);
        if (Objects.isNull(map) || map.isEmpty()) {
            return new Pair<>(tabSelIcon, null);
        }

        MainTabIconCodeModel cd = MainTabIconResEnum.CFG_MAP_INDEX_CODE.get(index);

        if (Objects.isNull(cd)) {
            return new Pair<>(tabSelIcon, null);
        }

        AppHomeNavBarIconContentItem app = map.get(cd.getCode());
        return new Pair<>(tabSelIcon, Objects.isNull(app) ? null : app.getSelected());
    }

    /**
     * pair must not be null; cd may be null, which gives a 78 by 78 target size.
     */
    public static void setImageViewIcon(Context context, View originView, Pair<Integer, String> pair,
                                        MainTabIconCodeModel cd) {
        // TUrlImageView is checked first; when there is no URL, it only sets the error image id
        // and not the image itself.
        if (originView instanceof TUrlImageView) {
            if (!TextUtils.isEmpty(pair.getSecond())) { // 设置网络icon
                // The drawable id is also Glide's error image, so a failed download still shows
                // the bundled icon; the size comes from cd, for example 162 by 108 for ADD.
                Glide.with(context).load(pair.getSecond())
                        .error(pair.getFirst())
                        .centerCrop()
                        .override(Objects.isNull(cd) ? 78 : cd.getWidth(), Objects.isNull(cd) ? 78 : cd.getHeight())
                        .into(((TUrlImageView) originView));
            } else {
                ((TUrlImageView) originView).setErrorImageResId(pair.getFirst());
            }
        } else if (originView instanceof LottieAnimationView) { // lottie

        } else if (originView instanceof androidx.appcompat.widget.AppCompatImageView) { // image

            // Only AppCompatImageView views that are not Lottie views reach this branch, because
            // the Lottie check above comes first and leaves those views unchanged.
            if (!TextUtils.isEmpty(pair.getSecond())) { // 设置网络icon
                Glide.with(context).load(pair.getSecond())
                        .error(pair.getFirst())
                        .centerCrop()
                        .override(Objects.isNull(cd) ? 78 : cd.getWidth(), Objects.isNull(cd) ? 78 : cd.getHeight())
                        .into(((androidx.appcompat.widget.AppCompatImageView) originView));
            } else {
                ((androidx.appcompat.widget.AppCompatImageView) originView).setImageResource(pair.getFirst());
            }

        }else if (originView instanceof android.widget.ImageView) { // image

            // The plain ImageView branch comes last, so subclasses matched above never reach it;
            // it uses the same URL-or-resource logic.
            if (!TextUtils.isEmpty(pair.getSecond())) { // 设置网络icon
                Glide.with(context).load(pair.getSecond())
                        .error(pair.getFirst())
                        .centerCrop()
                        .override(Objects.isNull(cd) ? 78 : cd.getWidth(), Objects.isNull(cd) ? 78 : cd.getHeight())
                        .into(((android.widget.ImageView) originView));
            } else {
                ((android.widget.ImageView) originView).setImageResource(pair.getFirst());
            }

        }
    }
}
