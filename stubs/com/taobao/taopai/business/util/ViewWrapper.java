package com.taobao.taopai.business.util;

import android.content.Context;
import android.view.View;

/** Stand-in for the video SDK's ViewWrapper: makes a view that the host supplies for a spot of the editor. */
public interface ViewWrapper {
    View getView(Context context);
}
