/*
 * Helpers that pull popIds out of a query response and pass a pop to its show implementation.
 */
package com.talvario.android.designerbusiness.popresource.util;

import android.app.Activity;

import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.android.designerbusiness.popresource.entry.UserPopBean;
import com.talvario.android.designerbusiness.popresource.entry.UserPopQueryResponse;
import com.talvario.android.designerbusiness.popresource.interfaces.IPopDialogShow;
import com.talvario.android.designerbusiness.popresource.interfaces.OpPopDialogCallback;

import java.util.ArrayList;
import java.util.List;

public class UserPopUtil {

    public static List<String> extractPopIds(UserPopQueryResponse response) {

        // A missing response or data list gives null, not an empty list; an empty data list gives
        // an empty list, and ids keep the response order.
        if (null == response || null == response.data) {
            return null;
        }
        List<String> temp = new ArrayList<>();
        for (UserPopBean bean : response.data) {
            temp.add(bean.popId);
        }
        return temp ;
    }

    public static  void showPop(Activity activity,IPopDialogShow show, CustomPopEntry customPopEntry, OpPopDialogCallback callback ) {

        // Nothing is shown without an entry, its data or a show implementation; otherwise the
        // callback goes to show unchanged.
        if (customPopEntry == null || customPopEntry.data == null) {
            return ;
        }
        if (null != show) {
            show.show(activity,customPopEntry,callback);
        }
    }


}
