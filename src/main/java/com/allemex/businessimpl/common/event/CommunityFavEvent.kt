/*
 * Wraps one CommunityFavModel; as a plain class, two wrappers of equal models still differ.
 */
package com.allemex.businessimpl.common.event

class CommunityFavEvent(val favModel: CommunityFavModel)
