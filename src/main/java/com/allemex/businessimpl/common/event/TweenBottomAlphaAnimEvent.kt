/*
 * Carries no data, and two instances are equal only if they are the same object.
 */
package com.allemex.businessimpl.common.event

class TweenBottomAlphaAnimEvent
