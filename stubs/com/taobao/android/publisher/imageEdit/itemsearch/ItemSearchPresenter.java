/**
 * Stand-in for the publisher SDK's item-search presenter (the goods search behind the tag editor's
 * item labels): a plain presenter that starts and ends with its screen and searches nothing.
 */
package com.taobao.android.publisher.imageEdit.itemsearch;

import android.app.Activity;

public class ItemSearchPresenter {
    private final Activity activity;
    private final MyHomePresenter homePresenter;
    private final ItemSearchAdapter adapter;
    private boolean started;

    public ItemSearchPresenter(Activity activity, MyHomePresenter homePresenter, ItemSearchAdapter adapter) {
        this.activity = activity;
        this.homePresenter = homePresenter;
        this.adapter = adapter;
    }

    public void start() {
        started = true;
    }

    public void destroy() {
        started = false;
    }
}
