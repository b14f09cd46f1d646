/*
 * Callback contract for the create, start, stop and destroy stages of a fragment's lifecycle.
 */
package com.talvario.android.designerbusiness.guide.lifecycle;

public interface FragmentLifecycle {
    void onStart();

    void onStop();

    void onDestroy();

    void onCreate();
}
