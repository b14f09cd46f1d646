/** Stand-in for the share SDK's remark-name request: keeps the remark names of friends by user id; with no server, only those a share's answer gives. */
package com.taobao.share.core.contacts.share;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GetRemarkNameBusiness {
    private final HashMap<String, String> remarkNames = new HashMap<>();

    public GetRemarkNameBusiness(Context context) {
    }

    /** Would ask the server for the remark names; there is none. */
    public void asyncGetRemarkNameWithCase() { }

    public void updateRemarkNameInfoMap(Map<String, String> names) {
        if (names != null) {
            remarkNames.putAll(names);
        }
    }
}
