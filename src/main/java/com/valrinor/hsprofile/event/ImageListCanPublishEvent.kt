/*
 * Has no properties; an instance signals only by its class.
 */
package com.valrinor.hsprofile.event

class ImageListCanPublishEvent
