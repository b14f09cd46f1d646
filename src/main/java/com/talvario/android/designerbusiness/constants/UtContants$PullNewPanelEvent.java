/*
 * Declares a public interface with no constants, methods or nested types.
 */
package com.talvario.android.designerbusiness.constants;

public interface UtContants$PullNewPanelEvent {
}
