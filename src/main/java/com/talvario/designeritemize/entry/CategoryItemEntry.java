package com.talvario.designeritemize.entry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * The categories of one category group: first-level categories, each with its second-level ones.
 */
public class CategoryItemEntry implements IMTOPDataObject, Serializable {

    public List<ItemizeFirstItemEntry> data;

    public static class ItemizeFirstItemEntry implements IMTOPDataObject, Serializable {

        public String cateId;

        public String cateName;

        public boolean selected;

        /** Position of this category's header row in the flattened second-level list. */
        public int index;

        public List<ItemizeSecondItemEntry> children;

        /**
         * One row of the flattened list: a first-level header (type 2) or a second-level category
         * (type 1) with its image.
         */
        public static class ItemizeSecondItemEntry implements IMTOPDataObject, Serializable {

            public int type;

            public String cateId;

            public String cateName;

            public String imgUrl;

            public boolean selected;

            /** For a row: the position of its first-level category in the first-level list. */
            public int index;
        }
    }
}
