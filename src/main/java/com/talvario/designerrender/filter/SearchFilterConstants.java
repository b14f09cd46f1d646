/*
 * Groups the string constants for filter types, sort fields and directions, and the int constants
 * for filter UI styles. The filter type strings match FilterEntry.filterType values.
 */
package com.talvario.designerrender.filter;

public class SearchFilterConstants {
    public interface SearchFilterType {
        String TYPE_MUITL = "muitl";
        String TYPE_SINGLE = "single";
        String TYPE_NOME = "none";
    }

    public interface SearchSortConstants {
        String SORT_TYPE_ASC = "ASC";
        String SORT_TYPE_DESC = "DESC";
        String SORT_ALGO_SCORE = "ALGO_SCORE_APP";
        String SORT_COMMISSION_FEE = "COMMISSION_FEE";
        String SORT_SOLDCOUNT = "SOLD_COUNT";
        String SORT_NEW = "POST_TIME";

    }

    public interface SearchFilterUiStyle {
        int UI_STYLE_LABEL = 0;
        int UI_STYLE_EDIT = 1;
        int UI_STYLE_IMAGE_LABEL = 2;
    }
}
