/*
 * Empty event class with no fields; @Keep stops code shrinking from removing it.
 */
package com.allemex.businessimpl.common.event;

import androidx.annotation.Keep;

@Keep
public class HotEventTestEvent {

}
