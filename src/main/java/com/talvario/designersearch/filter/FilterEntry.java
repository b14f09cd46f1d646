/*
 * Plain serializable holders for one filter group: its name, code, type, UI style, numeric bounds
 * and option list, each SubFilterEntry carrying a name, value, source and selected flag.
 */
package com.talvario.designersearch.filter;

import java.io.Serializable;
import java.util.List;

public class FilterEntry implements Serializable {
    public String filterName;
    public String filterCode;
    public String filterType;
    public int filterUiStyle;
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
