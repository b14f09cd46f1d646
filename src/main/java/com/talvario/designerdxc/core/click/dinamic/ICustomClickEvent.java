package com.talvario.designerdxc.core.click.dinamic;

import android.view.View;

import com.talvario.designerdxc.core.TalvarioClickData;

/**
 * Handler looked up by the first click argument; it runs before plugins and listeners.
 */
public interface ICustomClickEvent {
    /**
     * @param target 点击的view
     * @param args   事件参数，第一个为自定义事件key
     * @param data   点击数据
     */
    void onCustomClick(View target, Object[] args, TalvarioClickData data);
}
