package com.talvario.designeritemize.entry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * The brand tabs of a category group (result); the first is selected when they arrive.
 */
public class CategoryBrandEntry implements IMTOPDataObject, Serializable {

    public List<CategoryFirstBrandEntry> result;

    public static class CategoryFirstBrandEntry implements IMTOPDataObject, Serializable {

        public String id;

        public String name;

        public boolean selected;
    }
}
