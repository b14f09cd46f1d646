/*
 * Registration screen: on creation it logs a page view with a page name and an identifier string,
 * and the base activity hosts the new HSRegisterFragment that createFragment returns each time it
 * is called.
 */
package com.talvario.valrinor.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.talvario.base.components.BaseFragmentActivity;
import com.talvario.valrinor.fragments.HSRegisterFragment;

public class HSRegisterActivity extends BaseFragmentActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsUtils.getInstance().trackPageEvent(this, "sign_email_sign_up","a21deg.b37841781");
    }

    @NonNull
    @Override
    public Fragment createFragment() {
        return HSRegisterFragment.newInstance();
    }
}
