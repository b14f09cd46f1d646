/*
 * Navigation contract for several versions of room-list screens, tool conductors with an optional
 * guide, a function-aggregation screen, quick start, and exit or back handling.
 */
package com.valrinor.hsdesignapi.interf

import com.valrinor.hsdesignapi.model.DesignFunctionSelectorUtParams

interface IRoomListNavController {

    fun navRoomListV1()

    fun navRoomListV3()

    fun navRoomListV4()

    fun navRoomListV6()

    fun navToolV1Conductor(showGuide: Boolean)

    fun navToolV3Conductor(showGuide: Boolean)

    fun navFunctionAggregation(utParams: DesignFunctionSelectorUtParams?)

    fun quickStart()

    fun navExit()

    fun silentExit()

    fun navBack(): Boolean

    fun canNavBack(): Boolean
}
