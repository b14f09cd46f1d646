/*
 * Starts a single-fragment screen: on creation it reports a page view to the analytics tracker
 * with a page name and a second identifier string, and the base activity hosts whatever
 * createFragment returns, here a new HSAccountLoginFragment.
 */
package com.talvario.valrinor.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.valrinor.fragments.HSAccountLoginFragment;

public class HSAccountLoginActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtils.getInstance().trackPageEvent(this, "sign_email_sign_in","a21deg.b37809936");
    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return HSAccountLoginFragment.newInstance();
    }
}
