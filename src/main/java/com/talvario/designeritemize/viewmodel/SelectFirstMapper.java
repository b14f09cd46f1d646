/*
 * Marks the first category in a list as selected and returns the same list; loadCategories uses it
 * as a mapping step.
 */
package com.talvario.designeritemize.viewmodel;

import com.talvario.designeritemize.entry.CategoryListEntry;

import io.reactivex.functions.Function;

import java.util.List;

final class SelectFirstMapper implements Function<List<CategoryListEntry>,List<CategoryListEntry>> {

    static final SelectFirstMapper INSTANCE = new SelectFirstMapper();

    private SelectFirstMapper() {
        //singleton
    }

    @Override
    public final List<CategoryListEntry> apply( final List<CategoryListEntry> entries) throws Exception {
        // An empty list is returned unchanged.
        if(entries.size()>0){
            entries.get(0).selected=true;
        }
        return entries;
    }
}
