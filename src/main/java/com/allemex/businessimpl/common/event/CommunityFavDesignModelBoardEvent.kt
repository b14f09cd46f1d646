/*
 * Holds one String id; as a plain class, equality is by identity, not id.
 */
package com.allemex.businessimpl.common.event

class CommunityFavDesignModelBoardEvent(val id: String)
