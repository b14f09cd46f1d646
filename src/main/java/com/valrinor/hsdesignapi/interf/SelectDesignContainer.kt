package com.valrinor.hsdesignapi.interf

import com.talvario.commonview.interf.IEmptyUIKit

/**
 * In onSubmit, id and image are non-null, while name may be null.
 */
interface SelectDesignContainer {
    /**
     *
     * @param id designId
     * @param image designImage
     * @param name designName
     */
    fun onSubmit(id : String,image : String,name : String?,caseFrom : Int)
    fun emptyUiKit() : IEmptyUIKit
}
