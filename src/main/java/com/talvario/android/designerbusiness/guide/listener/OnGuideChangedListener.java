/*
 * Callback that receives the guide's Controller both when a guide becomes visible and when it is
 * hidden.
 */
package com.talvario.android.designerbusiness.guide.listener;

import com.talvario.android.designerbusiness.guide.core.Controller;

/**
 * Guide show/hide listener.
 */
public interface OnGuideChangedListener {
    void onGuideShown(Controller controller);

    void onGuideHidden(Controller controller);
}
