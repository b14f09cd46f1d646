/*
 * Callback that receives the inflated guide View together with the Controller that manages it.
 */
package com.talvario.android.designerbusiness.guide.listener;

import android.view.View;

import com.talvario.android.designerbusiness.guide.core.Controller;

/**
 * Layout inflate listener.
 */
public interface OnLayoutInflatedListener {
    void onLayoutInflated(View view, Controller controller);
}
