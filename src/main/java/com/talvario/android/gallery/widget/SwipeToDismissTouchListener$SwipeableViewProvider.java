/*
 * A single boolean query an implementer answers whenever asked.
 */
package com.talvario.android.gallery.widget;

public interface SwipeToDismissTouchListener$SwipeableViewProvider {
        boolean canBeSwiped();
    }
