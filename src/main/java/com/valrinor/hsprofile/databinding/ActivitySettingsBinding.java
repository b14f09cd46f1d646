/*
 * Maps R.layout.activity_settings onto typed fields. The inflate overloads build the tree and feed
 * its root to bind, which resolves, in field order, the toolbar, nine FrameLayout items, one close
 * icon and seven text views. Any absent view aborts the whole bind with an exception naming it;
 * otherwise all of them go, with the LinearLayout root, to the private constructor. Afterwards an
 * instance performs no lookups and only hands out the stored references.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.talvario.commonview.FitImmersiveLayout;

/**
 * Holds 18 required children of R.layout.activity_settings plus the root. The fields are non-null
 * because bind throws before construction if any one of them is missing.
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Must be a FitImmersiveLayout or a subclass; another class under this ID makes the assignment
     * in bind throw ClassCastException instead of reporting a missing view.
     */
    @NonNull
    public final FitImmersiveLayout flSettingsToolbar;

    /**
     * The nine FrameLayout fields from here to itemSettingsNotification are all looked up the same
     * way. Each is required, so removing any of these IDs from the layout makes bind throw.
     */
    @NonNull
    public final FrameLayout itemAccountManager;

    @NonNull
    public final FrameLayout itemFeedback;

    @NonNull
    public final FrameLayout itemGooglePlayReviews;

    @NonNull
    public final FrameLayout itemPrivacySettings;

    @NonNull
    public final FrameLayout itemSettingsAbout;

    @NonNull
    public final FrameLayout itemSettingsCache;

    @NonNull
    public final FrameLayout itemSettingsFeedback;

    @NonNull
    public final FrameLayout itemSettingsLanguage;

    @NonNull
    public final FrameLayout itemSettingsNotification;

    @NonNull
    public final AppCompatImageView ivSettingsClose;

    /**
     * The seven AppCompatTextView fields from here on follow the same rule: a view of a different
     * class under the ID fails with ClassCastException, and a missing one fails with
     * NullPointerException.
     */
    @NonNull
    public final AppCompatTextView tvSettingsCacheSize;

    @NonNull
    public final AppCompatTextView tvSettingsClearCache;

    @NonNull
    public final AppCompatTextView tvSettingsLanguage;

    @NonNull
    public final AppCompatTextView tvSettingsNotiOn;

    @NonNull
    public final AppCompatTextView tvSettingsSignOut;

    @NonNull
    public final AppCompatTextView tvSettingsVersion;

    @NonNull
    public final AppCompatTextView tvUnRegister;

    /**
     * Takes the root first, then the 18 children in the order bind finds them. Many parameters
     * share a type, so swapping two of the same type would still compile; the call in bind must
     * keep this order.
     */
    private ActivitySettingsBinding(
            @NonNull LinearLayout rootView,
            @NonNull FitImmersiveLayout flSettingsToolbar,
            @NonNull FrameLayout itemAccountManager,
            @NonNull FrameLayout itemFeedback,
            @NonNull FrameLayout itemGooglePlayReviews,
            @NonNull FrameLayout itemPrivacySettings,
            @NonNull FrameLayout itemSettingsAbout,
            @NonNull FrameLayout itemSettingsCache,
            @NonNull FrameLayout itemSettingsFeedback,
            @NonNull FrameLayout itemSettingsLanguage,
            @NonNull FrameLayout itemSettingsNotification,
            @NonNull AppCompatImageView ivSettingsClose,
            @NonNull AppCompatTextView tvSettingsCacheSize,
            @NonNull AppCompatTextView tvSettingsClearCache,
            @NonNull AppCompatTextView tvSettingsLanguage,
            @NonNull AppCompatTextView tvSettingsNotiOn,
            @NonNull AppCompatTextView tvSettingsSignOut,
            @NonNull AppCompatTextView tvSettingsVersion,
            @NonNull AppCompatTextView tvUnRegister) {
        this.rootView = rootView;
        this.flSettingsToolbar = flSettingsToolbar;
        this.itemAccountManager = itemAccountManager;
        this.itemFeedback = itemFeedback;
        this.itemGooglePlayReviews = itemGooglePlayReviews;
        this.itemPrivacySettings = itemPrivacySettings;
        this.itemSettingsAbout = itemSettingsAbout;
        this.itemSettingsCache = itemSettingsCache;
        this.itemSettingsFeedback = itemSettingsFeedback;
        this.itemSettingsLanguage = itemSettingsLanguage;
        this.itemSettingsNotification = itemSettingsNotification;
        this.ivSettingsClose = ivSettingsClose;
        this.tvSettingsCacheSize = tvSettingsCacheSize;
        this.tvSettingsClearCache = tvSettingsClearCache;
        this.tvSettingsLanguage = tvSettingsLanguage;
        this.tvSettingsNotiOn = tvSettingsNotiOn;
        this.tvSettingsSignOut = tvSettingsSignOut;
        this.tvSettingsVersion = tvSettingsVersion;
        this.tvUnRegister = tvUnRegister;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same object bind received, with no copy and no new lookup.
        return rootView;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from one and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params. The inflater is told not to attach, so it
        // returns the inflated root rather than the parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent throws
            // NullPointerException here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // Every break out of this labeled block leaves id holding the ID whose lookup returned
        // null. For example, if tvSettingsNotiOn is absent, the first fourteen lookups succeed and
        // the fifteenth breaks. tvSettingsSignOut, tvSettingsVersion and tvUnRegister are then
        // never looked up.
        missingId: {
            id = R.id.flSettingsToolbar;
            FitImmersiveLayout flSettingsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (flSettingsToolbar == null) {
                break missingId;
            }

            id = R.id.itemAccountManager;
            FrameLayout itemAccountManager = ViewBindings.findChildViewById(rootView, id);
            if (itemAccountManager == null) {
                break missingId;
            }

            id = R.id.itemFeedback;
            FrameLayout itemFeedback = ViewBindings.findChildViewById(rootView, id);
            if (itemFeedback == null) {
                break missingId;
            }

            // Like every check in this block, a missing view here ends the bind at once, so when
            // several IDs are absent only the earliest in this order is reported.
            id = R.id.itemGooglePlayReviews;
            FrameLayout itemGooglePlayReviews = ViewBindings.findChildViewById(rootView, id);
            if (itemGooglePlayReviews == null) {
                break missingId;
            }

            id = R.id.itemPrivacySettings;
            FrameLayout itemPrivacySettings = ViewBindings.findChildViewById(rootView, id);
            if (itemPrivacySettings == null) {
                break missingId;
            }

            id = R.id.itemSettingsAbout;
            FrameLayout itemSettingsAbout = ViewBindings.findChildViewById(rootView, id);
            if (itemSettingsAbout == null) {
                break missingId;
            }

            id = R.id.itemSettingsCache;
            FrameLayout itemSettingsCache = ViewBindings.findChildViewById(rootView, id);
            if (itemSettingsCache == null) {
                break missingId;
            }

            id = R.id.itemSettingsFeedback;
            FrameLayout itemSettingsFeedback = ViewBindings.findChildViewById(rootView, id);
            if (itemSettingsFeedback == null) {
                break missingId;
            }

            id = R.id.itemSettingsLanguage;
            FrameLayout itemSettingsLanguage = ViewBindings.findChildViewById(rootView, id);
            if (itemSettingsLanguage == null) {
                break missingId;
            }

            id = R.id.itemSettingsNotification;
            FrameLayout itemSettingsNotification = ViewBindings.findChildViewById(rootView, id);
            if (itemSettingsNotification == null) {
                break missingId;
            }

            id = R.id.ivSettingsClose;
            AppCompatImageView ivSettingsClose = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingsClose == null) {
                break missingId;
            }

            // The seven text views are looked up from here on. A missing tvSettingsCacheSize, with
            // everything above present, produces the message for the twelfth ID.
            id = R.id.tvSettingsCacheSize;
            AppCompatTextView tvSettingsCacheSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsCacheSize == null) {
                break missingId;
            }

            id = R.id.tvSettingsClearCache;
            AppCompatTextView tvSettingsClearCache = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsClearCache == null) {
                break missingId;
            }

            id = R.id.tvSettingsLanguage;
            AppCompatTextView tvSettingsLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsLanguage == null) {
                break missingId;
            }

            id = R.id.tvSettingsNotiOn;
            AppCompatTextView tvSettingsNotiOn = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsNotiOn == null) {
                break missingId;
            }

            id = R.id.tvSettingsSignOut;
            AppCompatTextView tvSettingsSignOut = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsSignOut == null) {
                break missingId;
            }

            id = R.id.tvSettingsVersion;
            AppCompatTextView tvSettingsVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingsVersion == null) {
                break missingId;
            }

            id = R.id.tvUnRegister;
            AppCompatTextView tvUnRegister = ViewBindings.findChildViewById(rootView, id);
            if (tvUnRegister == null) {
                break missingId;
            }

            // Reached only after all 18 lookups return non-null; the LinearLayout cast throws
            // ClassCastException if bind was given a tree with another root class.
            return new ActivitySettingsBinding((LinearLayout) rootView, flSettingsToolbar,
                    itemAccountManager, itemFeedback, itemGooglePlayReviews, itemPrivacySettings,
                    itemSettingsAbout, itemSettingsCache, itemSettingsFeedback,
                    itemSettingsLanguage, itemSettingsNotification, ivSettingsClose,
                    tvSettingsCacheSize, tvSettingsClearCache, tvSettingsLanguage, tvSettingsNotiOn,
                    tvSettingsSignOut, tvSettingsVersion, tvUnRegister);
        }
        // id still holds the failed ID, so getResourceName returns its full name, for example
        // package:id/tvUnRegister when the last lookup, tvUnRegister, is the one that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
