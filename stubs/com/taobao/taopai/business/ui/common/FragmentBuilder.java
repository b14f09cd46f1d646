package com.taobao.taopai.business.ui.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the video SDK's FragmentBuilder: makes the fragment, fills its arguments and ties
 * it to the fragment or activity that takes its result.
 */
public abstract class FragmentBuilder<T extends Fragment> {
    /** Makes the fragment; older builders override createFragment instead. */
    protected T newFragment() {
        return createFragment();
    }

    protected T createFragment() {
        throw new UnsupportedOperationException("the builder makes no fragment");
    }

    /** Fills the arguments; older builders override putArguments instead. */
    protected void fillArguments(Bundle args) {
        putArguments(args);
    }

    protected void putArguments(Bundle args) {
    }

    private T build(Bundle args) {
        T fragment = newFragment();
        fillArguments(args);
        fragment.setArguments(args);
        return fragment;
    }

    /** The result goes to the target fragment under the request code. */
    public T get(Fragment target, int requestCode) {
        T fragment = build(new Bundle());
        fragment.setTargetFragment(target, requestCode);
        return fragment;
    }

    /** The result goes to the activity under the request code. */
    public T get(OnActivityResult activity, int requestCode) {
        Bundle args = new Bundle();
        args.putInt(ResponseDialogFragment.KEY_REQUEST_CODE, requestCode);
        return build(args);
    }
}
