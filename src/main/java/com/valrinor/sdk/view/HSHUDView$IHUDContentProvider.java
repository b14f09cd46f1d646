/*
 * Single-method source of the text content, returned as a string.
 */
package com.valrinor.sdk.view;

public interface HSHUDView$IHUDContentProvider {
    String getContent();
}
