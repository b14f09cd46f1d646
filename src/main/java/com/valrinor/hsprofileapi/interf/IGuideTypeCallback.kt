/*
 * Declares a callback that reports one of three guide types.
 */
package com.valrinor.hsprofileapi.interf

interface IGuideTypeCallback {

    fun onGuideType(guideType: GuideType)

    enum class GuideType {

        None,

        OldTool,

        NewTool

    }

}
