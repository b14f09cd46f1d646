/** Stand-in for the DinamicX container's DXContainerLoadMoreModelUtils: the state and text kept in a load-more footer model. */
package com.taobao.android.dxcontainer.utils;

import com.taobao.android.dxcontainer.DXContainerModel;

public class DXContainerLoadMoreModelUtils {
    public static final String STATE = "loadMoreState";
    public static final String TEXT = "loadMoreText";

    /** The footer's state (0 hidden, 1 loading, 2 no more, 3 failed). */
    public static int b(DXContainerModel model) {
        if (model == null || model.getData() == null) {
            return 0;
        }
        Integer state = model.getFields().getInteger(STATE);
        return state == null ? 0 : state;
    }

    /** The footer's text. */
    public static String c(DXContainerModel model) {
        if (model == null || model.getData() == null) {
            return null;
        }
        return model.getFields().getString(TEXT);
    }

    public static void setState(DXContainerModel model, int state, String text) {
        model.getFields().put(STATE, state);
        model.getFields().put(TEXT, text);
    }
}
