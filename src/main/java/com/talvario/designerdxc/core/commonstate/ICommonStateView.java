package com.talvario.designerdxc.core.commonstate;

import android.content.Context;
import android.view.View;

/**
 * Custom state view, shown when TalvarioCommonStateView's state equals getState().
 */
public interface ICommonStateView {
    View createView(Context context);
    String getState();
}
