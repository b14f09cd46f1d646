package com.valrinor.search.viewmodels

import com.valrinor.hsdesignapi.model.DesignBean
import com.valrinor.search.model.ContentModel

// False only for designs whose id is in the given list.
internal fun ContentModel.notContainInIds(idList: List<String>): Boolean {
    // Content that is not a design is always kept, whatever the list holds.
    return !(data is DesignBean && idList.contains((data as DesignBean).id))
}
