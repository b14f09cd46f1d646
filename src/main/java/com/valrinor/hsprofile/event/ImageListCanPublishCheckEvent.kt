/*
 * Marker class with no fields; its type alone is the signal.
 */
package com.valrinor.hsprofile.event

class ImageListCanPublishCheckEvent
