/*
 * Carries a collapsed flag together with a uid string.
 */
package com.valrinor.hsprofile.event

class ProfileCollapsedEvent(val collapsed: Boolean, val uid: String)
