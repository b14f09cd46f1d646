/*
 * Holds the category list returned for a same-item search; each entry has an id, a display name
 * and a selected flag that the fragment's category bar sets.
 */
package com.talvario.designersearch.same;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class SameItemCategoryEntry implements IMTOPDataObject, Serializable {
    public List<SameItemCategoryItemEntry> data;

    public static class SameItemCategoryItemEntry implements IMTOPDataObject, Serializable {
        public String categoryId;
        public String categoryName;
        public boolean selected;
    }
}
