/*
 * Response data whose result list holds collection rows, each with an id, name, item count,
 * selection flag, image list and source.
 */
package com.talvario.designercollection.entry;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CollectionListEntry implements IMTOPDataObject {
    public List<CollectionListItemEntry> result;

    public static class CollectionListItemEntry implements IMTOPDataObject {
        public String id;
        public String name;
        public String itemCount;
        public boolean selected;
        public List<String> imageList;
        public String source;
    }
}
