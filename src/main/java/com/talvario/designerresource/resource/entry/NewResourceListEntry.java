/*
 * Response model for a list of resource configs. data holds configList, and each entry carries a
 * config id, a name and a ratio, plus flags and limits that control how often it is shown.
 */
package com.talvario.designerresource.resource.entry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class NewResourceListEntry implements IMTOPDataObject, Serializable {


    public NewResourceListDataEntry data;

    public static final class NewResourceListDataEntry implements IMTOPDataObject, Serializable {
        public List<NewResourceDataEntry> configList;

        public static final class NewResourceDataEntry  implements IMTOPDataObject, Serializable{
            public boolean needCache;
            public boolean needShowCount;
            /**
             * clickShowCount and noClickShowCount are the show limits
             * ResourceCountHelper.shouldShow applies once a config has or has not been clicked.
             */
            public int clickShowCount;
            public int noClickShowCount;
            public String configId;
            public String configName;
            public String configRatio;

        }
    }

}
