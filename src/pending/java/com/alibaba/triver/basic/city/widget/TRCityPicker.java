/*
 * Fluent builder that collects city picker options and then shows them in a
 * TRCityPickerDialogFragment. Settings stay on the builder and are copied to a new fragment only
 * in show, so setter calls made later do not affect a picker already shown. Before adding the new
 * fragment, show removes any fragment already registered under the same tag.
 */
package com.alibaba.triver.basic.city.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.triver.basic.city.adapter.TRCTOnPickListener;
import com.alibaba.triver.basic.city.model.TRHotCity;
import com.alibaba.triver.basic.city.model.TRLocatedCity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Builder that shows the city picker dialog.
 */
public class TRCityPicker {
    /**
     * Held weakly so the builder does not keep the activity's fragment manager alive; show needs
     * it to still be reachable.
     */
    private WeakReference<FragmentManager> fragmentManager;

    private List<TRHotCity> hotCities;
    /**
     * The hot and located city sections are shown unless turned off; full screen is off by
     * default.
     */
    private boolean showHotCities = true;
    private boolean showLocationCity = true;
    private boolean fullScreen;
    private TRLocatedCity locatedCity;
    private TRCTOnPickListener onPickListener;
    private int animationStyle;

    private TRCityPicker(FragmentActivity activity) {
        fragmentManager = new WeakReference<>(activity.getSupportFragmentManager());
    }

    public static TRCityPicker from(FragmentActivity activity) {
        return new TRCityPicker(activity);
    }

    public TRCityPicker setFullScreen(boolean mFullScreen) {
        this.fullScreen = mFullScreen;
        return this;
    }

    public TRCityPicker setHotCities(List<TRHotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public TRCityPicker setLocatedCity(TRLocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public TRCityPicker setOnPickListener(TRCTOnPickListener onPickListener) {
        this.onPickListener = onPickListener;
        return this;
    }

    public TRCityPicker setShowHotCities(boolean showHotCities) {
        this.showHotCities = showHotCities;
        return this;
    }

    public TRCityPicker setShowLocationCity(boolean showLocationCity) {
        this.showLocationCity = showLocationCity;
        return this;
    }

    public void show() {
        FragmentTransaction ft = fragmentManager.get().beginTransaction();
        final Fragment in = fragmentManager.get().findFragmentByTag("TRCityPicker");
        // Any existing picker with this tag is removed first so two never stack.
        if (in != null) {
            ft.remove(in).commit();

            // a committed transaction can't be reused, so start a new one
            ft = fragmentManager.get().beginTransaction();
        }
        // Added to the back stack so back press pops the picker transaction.
        ft.addToBackStack(null);
        // fullScreen is fixed when the fragment is created; the other options are passed in
        // through setters afterward.
        final TRCityPickerDialogFragment cityPickerFragment = TRCityPickerDialogFragment.newInstance(fullScreen);
        cityPickerFragment.setLocatedCity(locatedCity);
        cityPickerFragment.setHotCities(hotCities);
        cityPickerFragment.setShowLocationCity(showLocationCity);
        cityPickerFragment.setShowHotCities(showHotCities);
        cityPickerFragment.setAnimationStyle(animationStyle);
        cityPickerFragment.setOnPickListener(onPickListener);
        cityPickerFragment.show(ft, "TRCityPicker");
    }

}
