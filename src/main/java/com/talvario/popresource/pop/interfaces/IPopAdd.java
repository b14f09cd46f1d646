package com.talvario.popresource.pop.interfaces;

import com.talvario.popresource.pop.entry.PopData;

/**
 * Package com.talvario.popresource.pop.interfaces
 * <p>
 * Description: 添加Pop数据
 */
public interface IPopAdd {
    /**
     * A PopData whose show is null is later skipped by PopUtils.showPop.
     */
    void addPop(PopData data);
}
