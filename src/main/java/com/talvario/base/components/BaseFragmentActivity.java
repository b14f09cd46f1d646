/*
 * Shows one fragment from createFragment in android.R.id.content, tagged by its class's simple
 * name. currentTag records that tag for getCurrentFragment. showFragment adds only when no
 * fragment with that tag exists, so after recreation the restored fragment stays and the fresh
 * instance is discarded.
 */
package com.talvario.base.components;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

/**
 * 一个Activity CtrlLayer只有一个Fragment
 *
 */
public abstract class BaseFragmentActivity extends BaseActivity {

    private String currentTag;

    @Nullable
    protected Fragment getCurrentFragment() {
        Fragment fragment = null;
        // Null until showFragment has run.
        if (!TextUtils.isEmpty(currentTag)) {
            fragment = getSupportFragmentManager().findFragmentByTag(currentTag);
        }
        return fragment;
    }

    protected void showFragment(Fragment fragment) {
        currentTag = fragmentTag(fragment);
        final FragmentManager fm = getSupportFragmentManager();
        Fragment newFragment = fm.findFragmentByTag(currentTag);
        if (newFragment == null) {
            // commit is asynchronous, so getCurrentFragment can return null right after this until
            // the transaction executes.
            fm.beginTransaction()
                    .add(android.R.id.content, fragment, currentTag)
                    .commit();
        }
    }

    protected String fragmentTag(Fragment fragment) {
        // Two fragments of the same class share a tag, so the second is never added.
        return fragment.getClass().getSimpleName();
    }

    @NonNull
    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws NullPointerException if createFragment returns null.
        showFragment(Objects.requireNonNull(createFragment()));
    }
}
