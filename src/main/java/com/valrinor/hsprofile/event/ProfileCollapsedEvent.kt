package com.valrinor.hsprofile.event

/**
 * The uid travels with the flag, so a listener can tell which profile it concerns; the own
 * profile's header lays out before sign-in too, when there is no uid yet.
 */
class ProfileCollapsedEvent(val collapsed: Boolean, val uid: String?)
