/*
 * Parsed response listing resource configs under data.configList; each entry carries a config's
 * id, name and ratio, its caching and counting flags, and its daily show limits.
 */
package com.talvario.android.designerbusiness.resource.entry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 新资源位配置列表
 */

public class NewResourceListEntry implements IMTOPDataObject, Serializable {
    public NewResourceListDataEntry data;

    public static final class NewResourceListDataEntry implements IMTOPDataObject, Serializable {
        public List<NewResourceDataEntry> configList;
        public static final class NewResourceDataEntry implements IMTOPDataObject, Serializable {
            public boolean needCache;
            /**
             * ResourceCountHelper.shouldShow uses clickShowCount as the daily limit once the
             * config was clicked, and noClickShowCount before that.
             */
            public int clickShowCount;
            public int noClickShowCount;
            public String configId;
            public String configName;
            public String configRatio;
            public boolean needShowCount;
        }
    }
}
