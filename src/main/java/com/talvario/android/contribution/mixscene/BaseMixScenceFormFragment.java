/*
 * Gives each form page of the mixed-scene publish screen an abstract check() method. The host
 * activity calls it to decide whether the user may move past that page.
 */
package com.talvario.android.contribution.mixscene;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.base.components.BaseFragment;

/**
 * A check() that returns false keeps the user on that page: next-step, forward tab clicks and
 * publish are all gated on it.
 */
public abstract class BaseMixScenceFormFragment extends BaseFragment {

    /**
     * @return true means conform input form, otherwise false
     */
    public abstract boolean check();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
