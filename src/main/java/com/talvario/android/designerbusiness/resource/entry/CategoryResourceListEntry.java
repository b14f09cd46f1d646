/*
 * Parsed response shape whose data holds resourceList, a list of items that each pair a resource
 * group's id and name with a config id. Every level is a Serializable MTOP data object with public
 * fields only.
 */
package com.talvario.android.designerbusiness.resource.entry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CategoryResourceListEntry implements IMTOPDataObject, Serializable {
    public CategoryResourceDataListEntry data;

    public static final class CategoryResourceDataListEntry implements IMTOPDataObject,
        Serializable {
        public List<CategoryResourceDataListItemEntry> resourceList;

        public static final class CategoryResourceDataListItemEntry implements IMTOPDataObject,
            Serializable {
            public String resourceGroupId;
            public String resourceGroupName;
            public String resourceConfigId;
        }
    }
}
