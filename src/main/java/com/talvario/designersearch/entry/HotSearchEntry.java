package com.talvario.designersearch.entry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * The hot-search config: data holds the boards (hotsearch), each a title and its ranked words.
 */
public class HotSearchEntry implements IMTOPDataObject, Serializable {

    public HotSearchDataEntry data;

    public static final class HotSearchDataEntry implements IMTOPDataObject, Serializable {

        public List<HotSearchItemEntry> hotsearch;

        /** One board: its title and its words, first the hottest. */
        public static final class HotSearchItemEntry implements IMTOPDataObject, Serializable {

            public String title;

            public List<HotSearchItemItemEntry> data;

            /** One word: the text shown and the word searched when it is tapped. */
            public static final class HotSearchItemItemEntry implements IMTOPDataObject, Serializable {

                public String searchDesc;

                public String searchKey;
            }
        }
    }
}
