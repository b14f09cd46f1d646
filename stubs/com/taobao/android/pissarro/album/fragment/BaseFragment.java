/**
 * Stand-in for the pissarro image SDK's panel base.
 */
package com.taobao.android.pissarro.album.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The album's panels: each inflates the layout it names, and tells its listener when it is shown
 * or hidden (also when it resumes shown).
 */
public abstract class BaseFragment extends Fragment {

    public interface OnHiddenChangedListener {
        void onHiddenChanged(Fragment fragment, boolean hidden);
    }

    private OnHiddenChangedListener onHiddenChangedListener;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            onHiddenChanged(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (onHiddenChangedListener != null) {
            onHiddenChangedListener.onHiddenChanged(this, hidden);
        }
    }

    public void setOnHiddenChangedListener(OnHiddenChangedListener listener) {
        this.onHiddenChangedListener = listener;
    }

    @LayoutRes
    public abstract int getLayoutResId();
}
