/*
 * Response model for a resource-category request. data wraps a list of items, and each item pairs
 * a resource config id with its group id and group name. All levels are MTOP data objects and
 * Serializable.
 */
package com.talvario.designerresource.resource.entry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CategoryResourceListEntry implements IMTOPDataObject, Serializable {

    public  CategoryResourceDataListEntry data;

    public static final class CategoryResourceDataListEntry implements IMTOPDataObject, Serializable {

        public List<CategoryResourceDataListItemEntry> resourceList;

        public static final class CategoryResourceDataListItemEntry implements IMTOPDataObject, Serializable {
            public String resourceConfigId;
            public String resourceGroupId;
            public String resourceGroupName;
        }

    }
}
