/*
 * Response shape for a config query: data wraps configList, and each item carries string ids and
 * page names, a level, two show counts, and a page limit and ratio kept as strings. Every level is
 * an MTOP data object and Serializable.
 */
package com.talvario.android.designerbusiness.popresource.entry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class NormalConfigEntry implements IMTOPDataObject, Serializable{
    public NormalConfigListDataEntry data;

    public static final class NormalConfigListDataEntry implements IMTOPDataObject, Serializable {
        public List<NormalConfigDataEntry> configList;


        public static final class NormalConfigDataEntry implements IMTOPDataObject, Serializable {
            public String alertId;

            public int level;

            public int clickShowCount;

            public int noClickShowCount;

            public String dxcDataSourceId;

            public String dxcPageName;

            public String pageLimit;

            public String ratio;
        }
    }

}
