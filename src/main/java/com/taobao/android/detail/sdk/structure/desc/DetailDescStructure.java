/*
 * Holds a description view model structure plus a free-form extras map; instances are created only
 * by subclasses or code in this package, and extras stays null until set.
 */
package com.taobao.android.detail.sdk.structure.desc;

import com.taobao.android.detail.sdk.structure.DetailStructure;
import com.taobao.android.detail.sdk.vmodel.desc.DescViewModel;

import java.util.HashMap;

public class DetailDescStructure extends DetailStructure<DescViewModel> {
    protected DetailDescStructure() {
        super(null);
    }

    public HashMap<String, Object> extras;
}
