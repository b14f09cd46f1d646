package com.valrinor.sdk.swiperecyclerview.footerview;

/**
 * The type of a load-more footer, as {@link BaseFooterView} implements it. No caller calls a
 * footer's callbacks, so the type has no members.
 */
public interface FooterViewListener {
}
