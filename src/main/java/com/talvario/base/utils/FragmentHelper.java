/*
 * Walks up from a fragment through its parent fragments and then its host activity, returning the
 * first one that is an instance of the requested class, or null.
 */
package com.talvario.base.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class FragmentHelper {

    /**
     * 查找某一个activity / fragment是否存在父级 （逐级向上查找）
     *
     * @param fragment        当前fragment
     * @return parent fragment / activity 否则返回null
     */
    @Nullable
    public static <T> T findAncestor(@NonNull Fragment fragment, @NonNull Class<T> clazz) {

        Fragment parentFragment = fragment.getParentFragment();

        // The nearest match wins: for a child inside A inside B, both matching, A is returned, and
        // the activity is checked only when no parent fragment matches.
        while (parentFragment != null) {
            if (clazz.isInstance(parentFragment)) {
                return (T) parentFragment;
            } else {
                parentFragment = parentFragment.getParentFragment();
            }
        }

        //再检查所在的Activity
        FragmentActivity activity = fragment.getActivity();

        // isInstance is false for null, so a fragment with no activity yields null here.
        if (clazz.isInstance(activity)) {
            return (T) activity;
        }

        return null;
    }
}
