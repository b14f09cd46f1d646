package com.talvario.designeritemize.entry;

import java.io.Serializable;

/**
 * One category group of the category page's left list (furniture, lighting...); selected while shown.
 */
public class CategoryListEntry implements Serializable {

    public String cateListId;

    public String cateListName;

    public String cateListImage;

    public boolean selected;
}
