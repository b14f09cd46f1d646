package com.valrinor.sdk.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The app's vertical list layout manager.
 */
public class HSLinearLayoutManager extends LinearLayoutManager {

    public HSLinearLayoutManager(Context context) {
        super(context);
    }
}
