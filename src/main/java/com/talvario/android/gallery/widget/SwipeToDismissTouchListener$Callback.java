/*
 * Receives a dismiss event, a float movement offset and a float progress.
 */
package com.talvario.android.gallery.widget;

public interface SwipeToDismissTouchListener$Callback {

    void onDismiss();

    void onMove(float offset);

    void onSwapProgress(float progress);

}
