/*
 * Declares navigation entry points into the design tool, grouped by tool version V1, V3, V4, V5
 * and V6, plus meta-editing screens. Many entries take a design id to open an existing design.
 * Others take a room id with optional ToolExtras to start an empty room, and the V4 and V6
 * model-room entries also take a package id.
 */
package com.valrinor.hstoolapi

import com.valrinor.hstoolapi.model.ToolExtras
import com.valrinor.hstoolapi.model.ToolV1DesignExtras

interface IHSToolRouter {
    fun toEditMeta(designId: String)
    fun toEditMetaWeb(designId: String)
    fun editMeta2Publish(designId: String)
    fun toToolParams(params: String)

    fun toToolV1Camera(toolExtras: ToolExtras?)
    fun toToolV1Empty(roomId: String, toolExtras: ToolExtras?)
    fun toToolV1Design(toolV1DesignExtras: ToolV1DesignExtras)
    fun toToolV1EditMeta(toolV1DesignExtras: ToolV1DesignExtras)
    fun toToolV1Ar()
    fun toToolV1Gallery(toolExtras: ToolExtras?)

    fun toToolV3Design(designId: String)
    fun toToolV3Gallery()
    fun toToolV3Camera()
    fun toToolV3EmptyRoom(roomId: String, toolExtras: ToolExtras?)
    fun toToolV3BeginnerRoom()

    fun toToolV4EmptyRoom(roomId: String, toolExtras: ToolExtras?)
    fun toToolV4EmptyModelRoom(roomId: String, packageId: String, toolExtras: ToolExtras?)
    fun toToolV4Design(designId: String)

    /**
     * Unlike the V4 and V6 empty-room entries, V5 takes no room id, only the optional extras.
     */
    fun toToolV5EmptyRoom(toolExtras: ToolExtras?)
    fun toToolV5Design(designId: String)

    fun toToolV6EmptyRoom(roomId: String, toolExtras: ToolExtras?)
    fun toToolV6EmptyModelRoom(roomId: String, packageId: String, toolExtras: ToolExtras?)
    fun toToolV6Design(designId: String)
}
