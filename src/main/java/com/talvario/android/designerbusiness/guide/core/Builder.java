package com.talvario.android.designerbusiness.guide.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.talvario.android.designerbusiness.guide.listener.OnGuideChangedListener;
import com.talvario.android.designerbusiness.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the pages of one guide. The label names the guide in the record of how often it was
 * shown; a guide is shown at most showCounts times (1 unless set).
 */
public class Builder {

    Activity activity;
    Fragment fragment;
    String label;
    int showCounts = 1;
    OnGuideChangedListener onGuideChangedListener;
    final List<GuidePage> guidePages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder(Fragment fragment) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    /** Same as setShowCounts. */
    public Builder setShowCount(int showCount) {
        return setShowCounts(showCount);
    }

    public Builder addGuidePage(GuidePage page) {
        guidePages.add(page);
        return this;
    }

    /** Same as addGuidePage. */
    public Builder addPage(GuidePage page) {
        return addGuidePage(page);
    }

    public Builder setOnGuideChangedListener(OnGuideChangedListener listener) {
        this.onGuideChangedListener = listener;
        return this;
    }

    /**
     * Builds the controller and shows the guide at once (if it may still be shown).
     */
    public Controller build() {
        check();
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }

    public Controller show() {
        return build();
    }

    private void check() {
        if (TextUtils.isEmpty(label)) {
            throw new IllegalArgumentException("the param 'label' is missing, please call setLabel()");
        }
        if (activity == null && fragment != null) {
            activity = fragment.getActivity();
        }
        if (activity == null) {
            throw new IllegalStateException("activity is null, please make sure that fragment is showing when call NewbieGuide");
        }
    }
}
