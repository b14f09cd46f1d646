/*
 * Shows a city picker fragment for a lifecycle owner and remembers the city last chosen, passing
 * each choice on to a listener the caller supplies. The constructor registers the helper as an
 * observer of the owner's lifecycle. On ON_DESTROY it unregisters and drops every reference it
 * holds, so showCitySelector must be called before the owner is destroyed. loadCityJson is a
 * separate static utility that reads the bundled city data as one string.
 */
package com.talvario.android.contribution.floorplan.helper;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvario.android.contribution.floorplan.fragment.CitySelectorFragment;
import com.talvario.android.contribution.floorplan.model.City;
import com.talvario.android.contribution.floorplan.model.Province;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class CitySelectorHelper implements LifecycleObserver, CitySelectorFragment.OnCitySelectListener {
    private City selectedCity;
    private LifecycleOwner lifecycleOwner;
    private FragmentManager fragmentManager;
    private CitySelectorFragment.OnCitySelectListener listener;

    public CitySelectorHelper(LifecycleOwner lifecycleOwner, FragmentManager fragmentManager,
                              CitySelectorFragment.OnCitySelectListener listener) {
        this.lifecycleOwner = lifecycleOwner;
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    /**
     * Reads the asset line by line and joins the lines with no separator, so line breaks are
     * dropped. On an IOException it prints the stack trace and returns whatever was read so far,
     * which is an empty string if the asset could not be opened.
     */
    public static String loadCityJson(Context context) {
        StringBuilder builder = new StringBuilder();
        AssetManager manager = context.getAssets();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open("city_selector_info.json")))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    @Override
    public void onCitySelected(Province province, City city) {
        // The city is stored before it is forwarded, so getSelectedCityId reflects the choice even
        // when no listener was given.
        selectedCity = city;
        if (listener != null) {
            listener.onCitySelected(province, city);
        }
    }

    /**
     * Returns null until a city is chosen, and again after onDestroy clears the selection.
     */
    public String getSelectedCityId() {
        if (selectedCity != null) {
            return selectedCity.getId();
        }
        return null;
    }

    /**
     * Passes this helper as the fragment's listener so that selections come back through
     * onCitySelected. commitAllowingStateLoss lets the add go through even after the owner's state
     * has been saved. Each call adds another fragment under the same tag.
     */
    public void showCitySelector(@IdRes int containerId) {
        fragmentManager.beginTransaction()
                .add(containerId, CitySelectorFragment.newInstance(this), "CitySelectorFragment")
                .commitAllowingStateLoss();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Removes the observer first, while lifecycleOwner is still set, then nulls the fields so
        // the owner, fragment manager and listener are no longer referenced.
        lifecycleOwner.getLifecycle().removeObserver(this);
        lifecycleOwner = null;
        listener = null;
        fragmentManager = null;
        selectedCity = null;
    }
}
