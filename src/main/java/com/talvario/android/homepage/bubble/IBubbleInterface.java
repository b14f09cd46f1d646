/*
 * Contract that BubbleHelper uses to create, place, find by tag and show or hide each overlay
 * bubble.
 */
package com.talvario.android.homepage.bubble;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface IBubbleInterface {

    View createView(Context context);

    void dismiss();

    void show();

    boolean shouldShow();

    ViewGroup.LayoutParams getLayoutParams();

    String getTag();
}
