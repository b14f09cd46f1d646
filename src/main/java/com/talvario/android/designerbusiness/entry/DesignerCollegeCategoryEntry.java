/*
 * Response wrapper whose data is a flat list of college categories, each with name, s_id and id;
 * getData returns that list field unchanged.
 */
package com.talvario.android.designerbusiness.entry;

import com.talvario.network.BaseTalvarioEntry;
import com.talvario.network.IBaseMTOPDataObject;

import java.util.List;

public class DesignerCollegeCategoryEntry extends BaseTalvarioEntry {
    @Override
    public List<DataBean> getData() {
        return data;
    }

    public List<DataBean> data;
    public static class DataBean implements IBaseMTOPDataObject {
        public String name;
        public String s_id;
        public String id;
    }
}
