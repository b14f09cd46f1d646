/*
 * A serializable model of one filter group read from the filter asset JSON: its code, type, UI
 * style, range bounds and selectable sub-values.
 */
package com.talvario.designerrender.filter;

import java.io.Serializable;
import java.util.List;

public class FilterEntry implements Serializable {
    public String filterName;

    public String filterType;  //muitl  single  none

    public String filterCode;

    public int filterUiStyle;

    /**
     * A negative value means the bound is unset; SearchFilterManager writes -1 and copies only
     * non-negative values into its map.
     */
    public long filterMinNum;

    public long filterMaxNum;

    public List<SubFilterEntry> subFilterData;

    public static final class SubFilterEntry implements Serializable {
        public String filterName;

        public String filterValue;

        public String filterSource;

        public boolean selected;
    }
}
