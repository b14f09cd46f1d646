/*
 * Collects the pop ids of a query response in response order.
 */
package com.talvario.designerresource.popdialog.usergrade;

import com.talvario.designerresource.popdialog.usergrade.bean.UserPopBean;
import com.talvario.designerresource.popdialog.usergrade.bean.UserPopQueryResponse;

import java.util.ArrayList;
import java.util.List;

public class UserPopUtil {
    /**
     * Returns null when the response or its list is null, and an empty list for an empty list;
     * null popIds are kept as null elements.
     */
    public static List<String> extractPopIds(UserPopQueryResponse data) {
        if (data != null && data.data != null) {
            List<String> stringList = new ArrayList<>();
            for (UserPopBean bean : data.data) {
                stringList.add(bean.popId);
            }
            return stringList;
        }
        return null;
    }
}
