/*
 * Contract for an empty-state view that a kit builds and whose user action reaches a nested
 * listener.
 */
package com.talvario.commonview.interf;

import android.content.Context;
import android.view.View;

public interface IEmptyUIKit {
    View createView(Context context);
    void setOnEmptyActionListener(OnEmptyActionListener actionListener);
    interface OnEmptyActionListener{
        void onEmptyAction();
    }
}
