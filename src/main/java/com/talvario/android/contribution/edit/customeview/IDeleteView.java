/*
 * The contract between a drag source and a delete target. The source reports start, move and end
 * with pointer coordinates. The target reports the result through IDeleteListener, with either
 * onDelete or onCancel once per finished drag.
 */
package com.talvario.android.contribution.edit.customeview;

import android.view.View;

public interface IDeleteView {
    /**
     * Receives the outcome of a drag for the view that was dragged.
     */
    interface IDeleteListener {
        void onDelete(View draggedView);
        void onCancel(View draggedView);
    }

    void addListener(IDeleteListener listener);

    void onMove(View draggedView, int x, int y);

    void onMoveEnd(View draggedView, int x, int y);

    void onMoveStart(View draggedView, int x, int y);

    void removeListener(IDeleteListener listener);
}
