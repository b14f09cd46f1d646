package com.talvario.base.features;

/**
 * 支持刷新的
 */
public interface IRefreshable {

    /**
     * Reloads content on request; each implementer decides what is fetched again.
     */
    void refresh();
}
