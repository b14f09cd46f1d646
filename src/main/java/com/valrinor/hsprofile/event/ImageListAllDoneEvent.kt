/*
 * Holds no data, so only the event's type carries meaning.
 */
package com.valrinor.hsprofile.event

class ImageListAllDoneEvent
