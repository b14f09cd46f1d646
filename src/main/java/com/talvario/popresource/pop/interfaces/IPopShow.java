/*
 * Shows a pop's data on an activity, reporting shown and closed through the global callback, and
 * refreshes a pop already showing.
 */
package com.talvario.popresource.pop.interfaces;

import android.app.Activity;

/**
 * Package com.talvario.popresource.pop.interfaces
 * <p>
 * Description: 一个pop的展示方。show 展示数据，并通过全局回调报告已展示/已关闭；update 用同优先级的新数据刷新正在展示的pop。
 */
public interface IPopShow {
    void show(Activity activity, IPopData data, IGloablPopCallback gloablPopCallback, ICustomCallback customCallback);

    void update(IPopData data);
}
