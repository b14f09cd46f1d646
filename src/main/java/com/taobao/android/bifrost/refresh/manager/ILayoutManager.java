/*
 * Lets a custom layout manager report its last visible item position for load-more checks.
 */
package com.taobao.android.bifrost.refresh.manager;

public interface ILayoutManager {

    /**
     * 某些自定义的layoutmanager中没有findLastVisibleItemPosition()方法
     * 或者findLastVisibleItemPosition()方法不完全满足需求
     * 自定义layoutmanager实现该接口，返回最后可以item的位置。
     */
    public int getLastVisibleItemPosition();
}
