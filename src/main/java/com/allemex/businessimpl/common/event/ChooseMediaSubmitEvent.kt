/*
 * Plain class with no fields, so two instances are equal only when identical.
 */
package com.allemex.businessimpl.common.event

class ChooseMediaSubmitEvent
