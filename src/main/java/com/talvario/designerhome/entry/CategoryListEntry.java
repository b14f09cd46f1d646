/*
 * Holds one category item as public fields: ID, image and name strings, plus a selected flag.
 */
package com.talvario.designerhome.entry;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class CategoryListEntry implements IMTOPDataObject {
    public String cateListId;
    public String cateListImage;
    public String cateListName;
    public boolean selected;
}
