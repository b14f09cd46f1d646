package com.talvario.base.features;

/**
 * 支持刷新的
 */
public interface IRefreshable {

    /**
     * Reloads content on request; each implementer decides what is fetched again.
     */
    void refresh();

    /**
     * Brings the content back to its top; a page with nothing to scroll does nothing.
     */
    default void scrollToTop() {
    }
}
