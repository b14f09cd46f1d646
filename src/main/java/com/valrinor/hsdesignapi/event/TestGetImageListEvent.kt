/*
 * Empty marker class with no fields, so only its type carries meaning.
 */
package com.valrinor.hsdesignapi.event

class TestGetImageListEvent
